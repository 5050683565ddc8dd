/*
 * Holds one teacher task as plain fields: identity, login key, timestamp, source, media type,
 * target class, status, the whole-class flag and the pushed media id. The targeted students are
 * kept twice: as a comma-separated id string and as a list of TeacherStudent objects. Nothing in
 * this class keeps the two forms in step. Unlike Teacher and its nested types, this class does not
 * implement Serializable.
 */
package com.teldelio.user.bean;

import java.util.List;

/**
 * 老师任务
 */
public class Task {


    private String id; //任务ID

    private String loginkey;

    private long timestamp;

    private String source;

    private String sourceName;

    private String tasktype; //媒体类型

    private String classid;

    private String classname;

    private String taskstatus; //任务状态

    /**
     * Stored as a String rather than a boolean, so callers compare text to read the flag.
     */
    private String wholeclass; //是否全班

    private String studentIds; //学生id，逗号分割

    /**
     * This list is independent of studentIds. Setting one leaves the other as it was.
     */
    private List<TeacherStudent> studentList;

    private String eggid;  //推送媒体id


    private String specification;

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public String getEggid() {
        return eggid;
    }

    public String getId() {
        return id;
    }


    public String getLoginkey() {
        return loginkey;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSpecification() {
        return specification;
    }

    public String getStudentIds() {
        return studentIds;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * task.
     */
    public List<TeacherStudent> getStudentList() {
        return studentList;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public String getTasktype() {
        return tasktype;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getWholeclass() {
        return wholeclass;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginkey(String loginkey) {
        this.loginkey = loginkey;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
    }

    public void setStudentList(List<TeacherStudent> studentList) {
        this.studentList = studentList;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWholeclass(String wholeclass) {
        this.wholeclass = wholeclass;
    }
}
