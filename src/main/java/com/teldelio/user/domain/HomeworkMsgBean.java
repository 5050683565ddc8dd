/*
 * Represents one message with user and student ids, title, content, icon, time and two type codes,
 * optionally carrying the HomeworkBean records it refers to. Because it is Java-serializable,
 * writing a message also writes every nested HomeworkBean along with its detail and student lists.
 */
package com.teldelio.user.domain;

import java.io.Serializable;
import java.util.List;

public class HomeworkMsgBean implements Serializable {

    /**
     * This is a fixed stream version, kept at 1L so that compatible field changes do not break
     * reading stored messages.
     */
    private static final long serialVersionUID = 1L;

    private String msgid;
    /**
     * isvalid is text rather than a boolean, so callers compare string values; no allowed values
     * are enforced.
     */
    private String isvalid;
    private String userid;
    private String title;
    private String content;
    private String studentid;
    private String mainid;
    private String icon;
    private String time;
    /**
     * msgtype and type are separate String fields, and nothing in this class links them.
     */
    private String msgtype;
    private String type;
    private List<HomeworkBean> homeworkDetail;

    public List<HomeworkBean> getHomeworkDetail() {
        return homeworkDetail;
    }

    /**
     * Stores the given list itself, not a copy, and the getter returns it, so changes through
     * either reference show in this message. The field is null until this is called.
     */
    public void setHomeworkDetail(List<HomeworkBean> homeworkDetail) {
        this.homeworkDetail = homeworkDetail;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public String getMainid() {
        return mainid;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getStudentid() {
        return studentid;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


}
