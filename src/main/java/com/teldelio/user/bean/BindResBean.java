/*
 * Response to a bind action, extending BaseBean with the request time and the nested UserBean and
 * RobotBean. The getters return those objects themselves, so changes made through them show up in
 * this bean.
 */
package com.teldelio.user.bean;

/**
 * @描述: 绑定操作响应bean
 */
public class BindResBean  extends BaseBean{
    private String requestTime;
    private UserBean userInfo;
    private RobotBean robotInfo;

    public String getRequestTime() {
        return requestTime;
    }

    public RobotBean getRobotInfo() {
        return robotInfo;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setRobotInfo(RobotBean robotInfo) {
        this.robotInfo = robotInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }
}
