/*
 * Serializable record of one robot binding, extending BaseBean. It holds an int result, user type
 * and robot id, plus the request time, robot head image and robot nickname as Strings. It is the
 * element type of BindResponseAllBean's history list.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

/**
 * 绑定信息类
 */
public class BindInfoBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The int fields read as 0 until set, so a 0 cannot be told apart from a value that was never
     * filled in.
     */
    private int  bandResult;
    private int bandUserType;
    private int robotId;
    /**
     * The request time is kept as a String with no parsing.
     */
    private String bandRequestTime;
    private String robotHeadImage;
    private String robotNickName;

    public String getBandRequestTime() {
        return bandRequestTime;
    }

    public int getBandResult() {
        return bandResult;
    }

    public int getBandUserType() {
        return bandUserType;
    }

    public String getRobotHeadImage() {
        return robotHeadImage;
    }

    public int getRobotId() {
        return robotId;
    }

    public String getRobotNickName() {
        return robotNickName;
    }

    public void setBandRequestTime(String bandRequestTime) {
        this.bandRequestTime = bandRequestTime;
    }

    public void setBandResult(int bandResult) {
        this.bandResult = bandResult;
    }

    public void setBandUserType(int bandUserType) {
        this.bandUserType = bandUserType;
    }

    public void setRobotHeadImage(String robotHeadImage) {
        this.robotHeadImage = robotHeadImage;
    }

    public void setRobotId(int robotId) {
        this.robotId = robotId;
    }

    public void setRobotNickName(String robotNickName) {
        this.robotNickName = robotNickName;
    }
}
