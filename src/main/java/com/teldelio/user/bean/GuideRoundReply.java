/*
 * Holds one reply inside a guide round: its replyId, the roundId and guideId it belongs to, a
 * replyType code and the reply text. Its action list is typed as CourseGroupItemBean, not
 * GuideAction, so the GuideAction tree is not what this reply carries.
 */
package com.teldelio.user.bean;

import java.util.Date;
import java.util.List;

public class GuideRoundReply {
	private int replyId;
	private int roundId;
	private int guideId;
	private int isValid;
	/**
	 * replyType is an int with default 0. This class defines no meaning for its values.
	 */
	private int replyType;
	private String reply;
	private Date create_time;
	/**
	 * actionList is null until setActionList runs. The getter hands back the same list that was
	 * set.
	 */
	private List<CourseGroupItemBean> actionList;

	public List<CourseGroupItemBean> getActionList() {
		return actionList;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public int getGuideId() {
		return guideId;
	}

	public int getIsValid() {
		return isValid;
	}

	public String getReply() {
		return reply;
	}

	public int getReplyId() {
		return replyId;
	}

	public int getReplyType() {
		return replyType;
	}

	public int getRoundId() {
		return roundId;
	}

	public void setActionList(List<CourseGroupItemBean> actionList) {
		this.actionList = actionList;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public void setReplyType(int replyType) {
		this.replyType = replyType;
	}

	public void setRoundId(int roundId) {
		this.roundId = roundId;
	}

}
