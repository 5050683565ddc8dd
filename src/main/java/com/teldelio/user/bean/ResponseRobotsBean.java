/*
 * Reply holding a RobotBean list. The list is null until setRobotLists stores it.
 */
package com.teldelio.user.bean;

import java.util.List;

public class ResponseRobotsBean extends BaseBean {

	private List<RobotBean> robotLists; // 返回的机器人列表

	public List<RobotBean> getRobotLists() {
		return robotLists;
	}

	public void setRobotLists(List<RobotBean> robotLists) {
		this.robotLists = robotLists;
	}

}
