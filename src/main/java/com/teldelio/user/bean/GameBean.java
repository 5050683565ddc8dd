/*
 * Holds the display data for one feature entry: a name, content and info text, and three int icon
 * ids, on top of BaseBean. Two constructors fill it. The five-argument one leaves splaIconId at 0,
 * so a caller that needs that icon must use the six-argument form or call setSplaIconId
 * afterwards.
 */
package com.teldelio.user.bean;

public class GameBean extends BaseBean {
	private String name;// 功能名称
	private String content;// 功能内容
	private String info; // 功能信息
	private int iconId; // 图标
	private int splaIconId;

	private int inTroIconId; // 介绍图标

	public GameBean(String name, String content, String info,
			int iconId, int inTroIconId) {
		super();
		this.name = name;
		this.content = content;
		this.info = info;
		this.iconId = iconId;
		this.inTroIconId = inTroIconId;
	}

	public String getContent() {
		return content;
	}

	public int getIconId() {
		return iconId;
	}

	public int getInTroIconId() {
		return inTroIconId;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
	}

	

	public int getSplaIconId() {
		return splaIconId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public void setInTroIconId(int inTroIconId) {
		this.inTroIconId = inTroIconId;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSplaIconId(int splaIconId) {
		this.splaIconId = splaIconId;
	}

	/**
	 * Same as the five-argument constructor, but it also sets splaIconId. inTroIconId comes before
	 * splaIconId, and both are ints, so passing them in swapped order still compiles.
	 */
	public GameBean(String name, String content, String info,
			int iconId, int inTroIconId, int splaIconId) {
		super();
		this.name = name;
		this.content = content;
		this.info = info;
		this.iconId = iconId;
		this.inTroIconId = inTroIconId;
		this.splaIconId = splaIconId;
	}

}
