/*
 * Serializable reminder record with a time, an optional date, a repeat setting and repeat numbers,
 * a remark, a light color and an on/off state. It also holds flags for whether the reminder
 * belongs to a robot, comes from someone or is the user's own, plus the creator's nickname. Two
 * constructors cover the date-less and dated cases; everything else, including allTime, is filled
 * only through setters.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

/**
 * 应用---提醒， 提醒实体
 */
public class AlarmBean implements Serializable {
    /**
     * The serial id is fixed at 1, so adding or removing fields does not by itself block reading
     * old serialized copies; changed fields are then left at their defaults or dropped.
     */
    private static final long serialVersionUID = 1L;
    private String time;
    private String date;
    private String repeat;
    private String remark;
    private String lightColor;
    private String allTime;
    /**
     * Boolean fields default to false and String fields to null until set; the is-prefixed
     * booleans use accessors named isOpen and setOpen, and so on.
     */
    private boolean isOpen;
    private String repeatNumbers;
    private boolean isRobot; //是否是机器人
    private boolean isFrom;  //是否来自
    private boolean isMine;  //是否自己的
    private String create_nicename; //创建人昵称

    public String getAllTime() {
        return allTime;
    }

    public String getCreate_nicename() {
        return create_nicename;
    }

    public String getDate() {
        return date;
    }

    public String getLightColor() {
        return lightColor;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getRepeatNumbers() {
        return repeatNumbers;
    }

    public String getTime() {
        return time;
    }

    public boolean isFrom() {
        return isFrom;
    }

    public boolean isMine() {
        return isMine;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }

    public void setCreate_nicename(String create_nicename) {
        this.create_nicename = create_nicename;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(boolean isFrom) {
        this.isFrom = isFrom;
    }

    public void setLightColor(String lightColor) {
        this.lightColor = lightColor;
    }

    public void setMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setRepeatNumbers(String repeatNumbers) {
        this.repeatNumbers = repeatNumbers;
    }

    public void setRobot(boolean isRobot) {
        this.isRobot = isRobot;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Parameter order is time, repeat, repeatNumbers, remark, lightColor, isOpen; date is left
     * null.
     */
    public AlarmBean(String time, String repeat, String repeatNumbers,String remark,
                     String lightColor, boolean isOpen) {
        this.time = time;
        this.repeat = repeat;
        this.remark = remark;
        this.lightColor = lightColor;
        this.isOpen = isOpen;
        this.repeatNumbers = repeatNumbers;
    }

    /**
     * Same as the other constructor, with date added in front.
     */
    public AlarmBean(String date, String time, String repeat, String repeatNumbers,String remark, String lightColor, boolean isOpen) {
        this.date = date;
        this.time = time;
        this.repeat = repeat;
        this.remark = remark;
        this.lightColor = lightColor;
        this.isOpen = isOpen;
        this.repeatNumbers = repeatNumbers;
    }
}
