/*
 * Serializable description of one education category: a number yfid, a display name, an icon given
 * both as an int id and as a path, and the id and name of its source.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

public class EducationClassifyBean implements Serializable{

	private static final long serialVersionUID = -391399680918294108L;
	
	private int yfid;
	
	private String name;
	
	private int iconId;
	
	private int sourceId;
	
	private String sourceName;
	
	private String iconPath;
	
	/**
	 * The only constructor takes all six values; the class declares no no-argument constructor.
	 */
	public EducationClassifyBean(int yfid, String name, int iconId, int sourceId, String sourceName,String iconPath) {
		this.yfid = yfid;
		this.name = name;
		this.iconId = iconId;
		this.sourceId = sourceId;
		this.sourceName = sourceName;
		this.iconPath=iconPath;
	}

	
	
	public int getIconId() {
		return iconId;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getName() {
		return name;
	}

	public int getSourceId() {
		return sourceId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public int getYfid() {
		return yfid;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setYfid(int yfid) {
		this.yfid = yfid;
	}

	/**
	 * Static accessor for the serialization version constant, which must stay unchanged for
	 * previously serialized instances to deserialize.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
