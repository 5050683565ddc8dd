package com.teldelio.user.bean;

/**
 * One card of the synchronous class grid: a class category with its icon (a bundled drawable, or
 * a remote icon for source 2) and the course and category that its album screen is opened with.
 */
public class SynchronousClassBean {
	private int yfid;
	private String name;
	private int iconId;
	private int sourceId;
	private String source;
	private String iconPath;
	private String course;
	private String category;

	public SynchronousClassBean(int yfid, String name, int iconId, int sourceId, String source, String iconPath, String course, String category) {
		this.yfid = yfid;
		this.name = name;
		this.iconId = iconId;
		this.sourceId = sourceId;
		this.source = source;
		this.iconPath = iconPath;
		this.course = course;
		this.category = category;
	}

	public int getYfid() {
		return yfid;
	}

	public String getName() {
		return name;
	}

	public int getIconId() {
		return iconId;
	}

	public int getSourceId() {
		return sourceId;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getCourse() {
		return course;
	}

	public String getCategory() {
		return category;
	}
}
