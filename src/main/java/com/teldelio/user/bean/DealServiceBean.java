/*
 * Plain holder for an app-related request: an action name, app name, app URL, package name and an
 * uninstall flag. The fields are filled through setters or one of three constructors, and each
 * constructor sets a different subset of them.
 */
package com.teldelio.user.bean;

public class DealServiceBean {
	
private static final long serialVersionUID = 1L;
	
	private String action;
	private String appName;
	private String appUrl;
	private String pkName;
	private boolean isUninstall;
	
	
	public DealServiceBean() {
		super();
	}
	
	
	public String getAction() {
		return action;
	}


	public String getAppName() {
		return appName;
	}


	public String getAppUrl() {
		return appUrl;
	}


	
	
	public String getPkName() {
		return pkName;
	}


	/**
	 * The flag's accessors are named isUninstall and setUninstall, so bean-style introspection
	 * sees a property called uninstall.
	 */
	public boolean isUninstall() {
		return isUninstall;
	}


	public void setAction(String action) {
		this.action = action;
	}


	public void setAppName(String appName) {
		this.appName = appName;
	}


	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}


	public void setPkName(String pkName) {
		this.pkName = pkName;
	}


	public void setUninstall(boolean isUninstall) {
		this.isUninstall = isUninstall;
	}


	/**
	 * Leaves action null; pkName comes before appUrl in the parameters, unlike the field order, so
	 * callers must pass them in that order.
	 */
	public DealServiceBean(String appName, String pkName, String appUrl,boolean isUninstall) {
		super();
		this.appName = appName;
		this.pkName=pkName;
		this.appUrl = appUrl;
		this.isUninstall=isUninstall;
		
	}


	/**
	 * Leaves isUninstall at false, the default for a boolean field.
	 */
	public DealServiceBean(String action, String appName, String pkName, String appUrl) {
		super();
		this.action = action;
		this.appName = appName;
		this.appUrl = appUrl;
		this.pkName = pkName;
	}
	public DealServiceBean(String action, String appName, String pkName, String appUrl, boolean isUninstall) {
		super();
		this.action = action;
		this.appName = appName;
		this.appUrl = appUrl;
		this.pkName = pkName;
		this.isUninstall = isUninstall;
	}
	
	

}
