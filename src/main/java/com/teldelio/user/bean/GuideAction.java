/*
 * Describes one action node in a guide. It is keyed by id and linked to its reply, round and guide
 * through replyId, roundId and guideId. parentId together with the child list let actions form a
 * tree of GuideAction nodes. The class only stores these links and does not check that child
 * entries carry this node's id as their parentId.
 */
package com.teldelio.user.bean;

import java.util.Date;
import java.util.List;

public class GuideAction {
	private int id;
	private int replyId;
	private int roundId;
	private int guideId;
	/**
	 * resourseType, resourseName, resourseInfo and resourseTime describe the attached resource.
	 * The time is kept as a String, not a Date, so no parsing or validation happens here.
	 */
	private int resourseType;
	/**
	 * isValid is an int code with default 0, not a boolean.
	 */
	private int isValid;
	private Date createTime;
	private String resourseName;
	private String resourseInfo;
	private String resourseTime;

	private int parentId;
	private int operateType;

	/**
	 * child is null until setChild runs. getChild returns the stored list itself, so changes made
	 * through it affect this node's subtree.
	 */
	private List<GuideAction> child;

	public List<GuideAction> getChild() {
		return child;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public int getGuideId() {
		return guideId;
	}

	public int getId() {
		return id;
	}

	public int getIsValid() {
		return isValid;
	}

	public int getOperateType() {
		return operateType;
	}

	public int getParentId() {
		return parentId;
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

	public int getResourseType() {
		return resourseType;
	}

	public int getRoundId() {
		return roundId;
	}

	public void setChild(List<GuideAction> child) {
		this.child = child;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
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

	public void setResourseType(int resourseType) {
		this.resourseType = resourseType;
	}

	public void setRoundId(int roundId) {
		this.roundId = roundId;
	}

}
