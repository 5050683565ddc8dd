/*
 * Stores one question by numeric id together with its text and answer. They are set through the
 * single three-argument constructor or the setters, and no field is validated.
 */
package com.teldelio.user.bean;

/**
 * Function: 用于校验用户身份信息的问题
 * 
 */
public class QuestionBean extends BaseBean {

	private int questionId; // 问题ID
	private String questionContent; // 问题内容
	private String questionAnswer; // 问题答案

	public QuestionBean(int questionId, String questionContent,
			String questionAnswer) {
		super();
		this.questionId = questionId;
		this.questionContent = questionContent;
		this.questionAnswer = questionAnswer;
	}

	public String getQuestionAnswer() {
		return questionAnswer;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionAnswer(String questionAnswer) {
		this.questionAnswer = questionAnswer;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	/**
	 * Returns only questionContent, so a list widget or string join that uses toString shows the
	 * question text and never the answer.
	 */
	@Override
	public String toString() {
		return questionContent;
	}

}
