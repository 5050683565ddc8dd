/*
 * Models one homework assignment for an eggid: who arranged it and when, its check and reminder
 * dates and times, the course and type, and the detail entries and students it covers. All scalar
 * values are Strings, so dates, times and statuses are stored exactly as received and are never
 * parsed or checked here. It is Java-serializable, and serializing it also walks detailData,
 * itemList and studentList, so HomeworkDetailBean and TeacherStudent elements must be serializable
 * too.
 */
package com.teldelio.user.domain;

import com.teldelio.user.bean.TeacherStudent;

import java.io.Serializable;
import java.util.List;

public class HomeworkBean implements Serializable {
    /**
     * This is a fixed stream version; keeping it at 1L lets instances written before a compatible
     * field change still be read.
     */
    private static final long serialVersionUID = 1L;

    private String arrangeer;
    private String arrangestatus;
    private String arrangetime;
    private String checkdate;
    private String checkstatus;
    private String checktime;
    private String course;
    /**
     * detailData and itemList have the same element type, but the class keeps them as two
     * independent lists and never copies one into the other.
     */
    private List<HomeworkDetailBean> detailData;
    private String eggid;
    private String homeworktype;
    private String id;
    private List<HomeworkDetailBean> itemList;
    private String reminddate;
    private String remindtime;
    private List<TeacherStudent> studentList;
    /**
     * wholeclass is stored as text and is not checked against studentList.
     */
    private String wholeclass;

    public String getArrangeer() {
        return arrangeer;
    }

    public String getArrangestatus() {
        return arrangestatus;
    }

    public String getArrangetime() {
        return arrangetime;
    }

    public String getCheckdate() {
        return checkdate;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public String getChecktime() {
        return checktime;
    }

    public String getCourse() {
        return course;
    }

    public List<HomeworkDetailBean> getDetailData() {
        return detailData;
    }

    public String getEggid() {
        return eggid;
    }

    public String getHomeworktype() {
        return homeworktype;
    }

    public String getId() {
        return id;
    }

    public List<HomeworkDetailBean> getItemList() {
        return itemList;
    }

    public String getReminddate() {
        return reminddate;
    }

    public String getRemindtime() {
        return remindtime;
    }

    public List<TeacherStudent> getStudentList() {
        return studentList;
    }

    public String getWholeclass() {
        return wholeclass;
    }

    public void setArrangeer(String arrangeer) {
        this.arrangeer = arrangeer;
    }

    public void setArrangestatus(String arrangestatus) {
        this.arrangestatus = arrangestatus;
    }

    public void setArrangetime(String arrangetime) {
        this.arrangetime = arrangetime;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    /**
     * The list setters store the caller's list itself and the getters return that same list, so
     * adding to or clearing a returned list changes this bean. Any list stays null until it is
     * set.
     */
    public void setDetailData(List<HomeworkDetailBean> detailData) {
        this.detailData = detailData;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setHomeworktype(String homeworktype) {
        this.homeworktype = homeworktype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemList(List<HomeworkDetailBean> itemList) {
        this.itemList = itemList;
    }

    public void setReminddate(String reminddate) {
        this.reminddate = reminddate;
    }

    public void setRemindtime(String remindtime) {
        this.remindtime = remindtime;
    }

    public void setStudentList(List<TeacherStudent> studentList) {
        this.studentList = studentList;
    }

    public void setWholeclass(String wholeclass) {
        this.wholeclass = wholeclass;
    }


}
