/*
 * Serializable course record. It holds descriptive Strings such as name, subject, objective, key
 * point, price, preparation and difficulty, the ids eggid and mainid, a creation time and an open
 * state. Its detailList holds CourseGroupBean groups that each carry their own resource list.
 * Price, difficulty, open state and time are kept as raw Strings with no parsing, so callers do
 * any number or date conversion.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * members makes older serialized copies fail to load.
 */
public class CourseBean implements Serializable {
    private String name;
    private String subject;
    private String objective;
    private String keypoint;
    private String eggid;
    private String mainid;
    private String createtime;
    private String isopen;
    private String courseprice;
    private String courseprepare;
    private String difficulty;
    /**
     * Serializing a course walks into each CourseGroupBean and its items, so every class in that
     * tree has to be serializable.
     */
    private List<CourseGroupBean> detailList;


    public String getCourseprepare() {
        return courseprepare;
    }

    public String getCourseprice() {
        return courseprice;
    }

    public String getCreatetime() {
        return createtime;
    }

    public List<CourseGroupBean> getDetailList() {
        return detailList;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getEggid() {
        return eggid;
    }

    public String getIsopen() {
        return isopen;
    }

    public String getKeypoint() {
        return keypoint;
    }

    public String getMainid() {
        return mainid;
    }

    public String getName() {
        return name;
    }

    public String getObjective() {
        return objective;
    }

    public String getSubject() {
        return subject;
    }

    public void setCourseprepare(String courseprepare) {
        this.courseprepare = courseprepare;
    }

    public void setCourseprice(String courseprice) {
        this.courseprice = courseprice;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetailList(List<CourseGroupBean> detailList) {
        this.detailList = detailList;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public void setKeypoint(String keypoint) {
        this.keypoint = keypoint;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Covers only name, subject, objective and keypoint; the ids, price and detail list are
        // not printed.
        return "CourseBean{" +
                "name='" + name + '\'' +
                ", subject='" + subject + '\'' +
                ", objective='" + objective + '\'' +
                ", keypoint='" + keypoint + '\'' +
                '}';
    }
}
