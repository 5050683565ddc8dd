/*
 * Holds one round of a guide: its roundId, owning guideId, a startWord text and a list of
 * GuideRoundReply entries. It sits between Guide, which holds a list of rounds, and
 * GuideRoundReply.
 */
package com.teldelio.user.bean;

import java.util.Date;
import java.util.List;

public class GuideRound {
	private int roundId;
	private int guideId;
	private String startWord;
	private int isValid;
	/**
	 * The field name keeps its underscore, so the accessors are getCreate_time and setCreate_time.
	 * Guide and GuideAction use createTime instead.
	 */
	private Date create_time;
	/**
	 * replyList stays null until setReplyList stores a list, and the getter returns that same
	 * list.
	 */
	private List<GuideRoundReply> replyList; // 回复内容

	public Date getCreate_time() {
		return create_time;
	}

	public int getGuideId() {
		return guideId;
	}

	public int getIsValid() {
		return isValid;
	}

	public List<GuideRoundReply> getReplyList() {
		return replyList;
	}

	public int getRoundId() {
		return roundId;
	}

	public String getStartWord() {
		return startWord;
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

	public void setReplyList(List<GuideRoundReply> replyList) {
		this.replyList = replyList;
	}

	public void setRoundId(int roundId) {
		this.roundId = roundId;
	}

	public void setStartWord(String startWord) {
		this.startWord = startWord;
	}

}
