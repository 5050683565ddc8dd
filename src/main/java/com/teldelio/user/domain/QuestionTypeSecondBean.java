package com.teldelio.user.domain;

/**
 * A second-level type of the question bank (QuestionTypeBean's data_sub): its questions are asked
 * for by its code.
 */
public class QuestionTypeSecondBean {

    /**
     * name : 小学一年级
     * typeid : 1
     * code : 101
     */
    private String name;
    private String typeid;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
