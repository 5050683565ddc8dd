/*
 * Serializable wrapper for a QuestionBean list. The accessors use a lower-case q, so getter-based
 * mapping sees listquestions while the field itself is listQuestions.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 5405175471848361348L;

	private List<QuestionBean> listQuestions;

	public List<QuestionBean> getListquestions() {
		return listQuestions;
	}

	public void setListquestions(List<QuestionBean> listQuestions) {
		this.listQuestions = listQuestions;
	}
	
}
