/*
 * Serializable holder for one resource entry of a course or guide. It carries local, round, reply
 * and guide ids, the resource's type, content, time and name, an operation type, a remark and a
 * list of nested entries of the same class. EggJavascriptBridge reads each entry's type and
 * content and may overwrite the content with an uploaded object URL, so instances are changed in
 * place after Gson builds them.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

public class CourseGroupItemBean implements Serializable{
	private int id;//每一项本地的id
	private int roundId;//所在round中的id
	private int replyId;//所在reply中的id
	private int guideId;
	private String resourseid;//资源id
	/**
	 * Kept as a string, but EggJavascriptBridge.upload parses it with Integer.parseInt, so a
	 * non-empty value that is not a decimal integer makes that call throw NumberFormatException.
	 */
	private String resourseType;//资源类型
	private String resourseTypeText;
	private String resourseInfo;//资源内容
	private String resourseTime;//资源时间
	private String parentid;
	private String operateType;//操作类型
	private String operateTypeText;
	private String resourseName;//名字
	private String remark;//备注
	/**
	 * Nested entries form a tree, but the bridge's upload walks only the first child of each
	 * entry, not later children or deeper levels.
	 */
	private List<CourseGroupItemBean> child;
	public List<CourseGroupItemBean> getChild() {
		return child;
	}
	public int getGuideId() {
		return guideId;
	}
	public int getId() {
		return id;
	}
	public String getOperateType() {
		return operateType;
	}
	public String getOperateTypeText() {
		return operateTypeText;
	}
	public String getParentid() {
		return parentid;
	}
	public String getRemark() {
		return remark;
	}
	public int getReplyId() {
		return replyId;
	}
	public String getResourseInfo() {
		return resourseInfo;
	}
	public String getResourseName() {
		return resourseName;
	}
	public String getResourseTime() {
		return resourseTime;
	}
	public String getResourseType() {
		return resourseType;
	}
	public String getResourseTypeText() {
		return resourseTypeText;
	}
	public String getResourseid() {
		return resourseid;
	}
	public int getRoundId() {
		return roundId;
	}
	public void setChild(List<CourseGroupItemBean> child) {
		this.child = child;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public void setOperateTypeText(String operateTypeText) {
		this.operateTypeText = operateTypeText;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public void setResourseInfo(String resourseInfo) {
		this.resourseInfo = resourseInfo;
	}

	public void setResourseName(String resourseName) {
		this.resourseName = resourseName;
	}

	public void setResourseTime(String resourseTime) {
		this.resourseTime = resourseTime;
	}

	public void setResourseType(String resourseType) {
		this.resourseType = resourseType;
	}

	public void setResourseTypeText(String resourseTypeText) {
		this.resourseTypeText = resourseTypeText;
	}

	public void setResourseid(String resourseid) {
		this.resourseid = resourseid;
	}

	public void setRoundId(int roundId) {
		this.roundId = roundId;
	}
}
