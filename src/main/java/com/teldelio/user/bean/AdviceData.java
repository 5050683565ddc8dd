/*
 * Holds one advice item's id, title, description and send time as Strings.
 */
package com.teldelio.user.bean;

public class AdviceData {
	private String adviceid;
	private String title;// "标题"
	private String desc;// "描述"
	private String sendtime;
	
	/**
	 * Only title and desc are set here; adviceid and sendtime stay null until their setters are
	 * called.
	 */
	public AdviceData(String title, String desc) {
		this.title = title;
		this.desc = desc;
	}
	
	public String getAdviceid() {
		return adviceid;
	}
	public String getDesc() {
		return desc;
	}
	public String getSendtime() {
		return sendtime;
	}
	public String getTitle() {
		return title;
	}
	public void setAdviceid(String adviceid) {
		this.adviceid = adviceid;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
