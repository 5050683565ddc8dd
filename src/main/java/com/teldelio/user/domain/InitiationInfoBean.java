/*
 * Bundles a classification's name, id and parent id with current, total, main_id, round_count,
 * robot_start_language and a list of InitiationQABean entries. Every value except detailData is a
 * String, so current, total and round_count are neither parsed nor checked against each other; a
 * current larger than total is stored as given. There is no no-argument constructor, so every
 * instance is made through the nine-argument one.
 */
package com.teldelio.user.domain;

import java.util.List;

public class InitiationInfoBean {

    private String classificationName;
    private String classificationId;
    private String classificationParentId;

    private String current;
    private String total;

    /**
     * The underscore names carry into the accessors, so bean-style tools see properties named
     * main_id, round_count and robot_start_language.
     */
    private String main_id;
    private String round_count;
    private String robot_start_language;
    /**
     * The list is held by reference: the constructor and setter keep the caller's list, and the
     * getter returns that same object.
     */
    private List<InitiationQABean> detailData;

    public String getClassificationId() {
        return classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public String getClassificationParentId() {
        return classificationParentId;
    }

    public String getCurrent() {
        return current;
    }

    public List<InitiationQABean> getDetailData() {
        return detailData;
    }

    public String getMain_id() {
        return main_id;
    }

    public String getRobot_start_language() {
        return robot_start_language;
    }

    public String getRound_count() {
        return round_count;
    }

    public String getTotal() {
        return total;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public void setClassificationParentId(String classificationParentId) {
        this.classificationParentId = classificationParentId;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setDetailData(List<InitiationQABean> detailData) {
        this.detailData = detailData;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public void setRobot_start_language(String robot_start_language) {
        this.robot_start_language = robot_start_language;
    }

    public void setRound_count(String round_count) {
        this.round_count = round_count;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Takes nine positional parameters, eight of them Strings. Swapping two of them, such as
     * current and total, still compiles and stores them crossed, so call sites must follow this
     * exact order.
     */
    public InitiationInfoBean(String classificationName, String classificationId, String classificationParentId, String current, String total, String main_id, String round_count, String robot_start_language,
                              List<InitiationQABean> detailData) {
        super();
        this.classificationName = classificationName;
        this.classificationId = classificationId;
        this.classificationParentId = classificationParentId;
        this.current = current;
        this.total = total;
        this.main_id = main_id;
        this.round_count = round_count;
        this.robot_start_language = robot_start_language;
        this.detailData = detailData;
    }
}
