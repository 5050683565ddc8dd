/*
 * Serializable reply that carries a robot's control state as a String together with the UserBean
 * of the controlling user. Both fields are null until set, and no state values are defined here.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

public class ResponseCtrolStateBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String robotState; // 机器人控制状态
	private UserBean controlUser; // 控制机器人的用户信息

	public UserBean getControlUser() {
		return controlUser;
	}

	public String getRobotState() {
		return robotState;
	}

	public void setControlUser(UserBean controlUser) {
		this.controlUser = controlUser;
	}

	public void setRobotState(String robotState) {
		this.robotState = robotState;
	}

}
