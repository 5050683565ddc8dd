/*
 * Pairs a userName with a list of QuestionBean replies. Both stay null until their setters are
 * called, and the list is stored as given.
 */
package com.teldelio.user.bean;

import java.util.List;

public class RequestAnswerBean extends BaseBean {
	private String userName;
	private List<QuestionBean> replyAnswers;

	public List<QuestionBean> getReplyAnswers() {
		return replyAnswers;
	}

	public String getUserName() {
		return userName;
	}

	public void setReplyAnswers(List<QuestionBean> replyAnswers) {
		this.replyAnswers = replyAnswers;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
