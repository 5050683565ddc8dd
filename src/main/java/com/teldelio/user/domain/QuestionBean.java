/*
 * Holds one answer option of an exam question as five strings with plain getters and setters, tied
 * to its question through question_belong_id.
 */
package com.teldelio.user.domain;

public class QuestionBean {
    /**
     * question_belong_id : 2       问题所属考题ID
     * questionid : 21              答案ID
     * questionname : c             答案
     * questioncondition : 0        1为正确答案，0为不正确答案
     * questiontype : 0文字问题 1图片问题 2音频问题
     */
    private String question_belong_id;
    /**
     * questioncondition and questiontype are stored as text, so they are tested with string
     * comparison; for example, "1".equals(getQuestioncondition()) picks the correct option, and a
     * null value makes that test false instead of throwing.
     */
    private String questioncondition;
    private String questionid;
    private String questionname;
    private String questiontype;

    public String getQuestion_belong_id() {
        return question_belong_id;
    }

    public String getQuestioncondition() {
        return questioncondition;
    }

    public String getQuestionid() {
        return questionid;
    }

    public String getQuestionname() {
        return questionname;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public void setQuestion_belong_id(String question_belong_id) {
        this.question_belong_id = question_belong_id;
    }

    public void setQuestioncondition(String questioncondition) {
        this.questioncondition = questioncondition;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public void setQuestionname(String questionname) {
        this.questionname = questionname;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }
}
