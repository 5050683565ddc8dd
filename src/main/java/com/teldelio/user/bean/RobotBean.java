/*
 * Describes one robot: a numeric id, a serial code, a head image address, a chat user name, login
 * and control state strings, a nickname, the controlling UserBean and the current user's role
 * type. It is Serializable with a fixed serialVersionUID and otherwise only stores values.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

public class RobotBean extends BaseBean implements Serializable {

	/**
	 * Fixed UID, so data written earlier can still be read as long as the fields stay compatible.
	 * Changing this value makes such data fail to read.
	 */
	private static final long serialVersionUID = -597147106394125075L;
	
	private int robotId;                      //机器人Id
	private String robotCode;                 //机器人序列号，360云
	private String robotHeadImage;            //机器人头像地址
	private String robotHuanXinUsername;      //机器人环信ID
	/**
	 * The login and control states are free-form strings. No allowed values are checked here.
	 */
	private String robotLoginState;           //机器人登录状态
	private String robotNickName;             //机器人昵称
	private String robotControlState;         //机器人控制状态
	/**
	 * This field is serialized with the robot, so a non-null value whose class is not Serializable
	 * makes writing fail with NotSerializableException.
	 */
	private UserBean robotControlUserinfo;    //机器人控制用户
	private String roleType;                   // 用户生于此机器人的角色类型
	
	public String getRobotCode() {
		return robotCode;
	}
	public String getRobotControlState() {
		return robotControlState;
	}
	public UserBean getRobotControlUserinfo(){
		return robotControlUserinfo;
	}
	public String getRobotHeadImage() {
		return robotHeadImage;
	}
	public String getRobotHuanXinUsername() {
		return robotHuanXinUsername;
	}
	public int getRobotId() {
		return robotId;
	}
	public String getRobotLoginState() {
		return robotLoginState;
	}
	public String getRobotNickName() {
		return robotNickName;
	}
	public String getRoleType() {
		return roleType;
	}
	public void setRobotCode(String robotCode) {
		this.robotCode = robotCode;
	}
	public void setRobotControlState(String robotControlState) {
		this.robotControlState = robotControlState;
	}
	public void setRobotControlUserinfo(UserBean robotControlUserinfo) {
		this.robotControlUserinfo = robotControlUserinfo;
	}
	public void setRobotHeadImage(String robotHeadImage) {
		this.robotHeadImage = robotHeadImage;
	}
	public void setRobotHuanXinUsername(String robotHuanXinUsername) {
		this.robotHuanXinUsername = robotHuanXinUsername;
	}
	public void setRobotId(int robotId) {
		this.robotId = robotId;
	}
	public void setRobotLoginState(String robotLoginState) {
		this.robotLoginState = robotLoginState;
	}
	public void setRobotNickName(String robotNickName) {
		this.robotNickName = robotNickName;
	}
	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}
	
	/**
	 * Lists every field except robotControlUserinfo, so logging a robot never prints the
	 * controlling user.
	 */
	@Override
	public String toString() {
		return "RobotBean [robotId=" + robotId + ", robotCode=" + robotCode
				+ ", robotHeadImage=" + robotHeadImage
				+ ", robotHuanXinUsername=" + robotHuanXinUsername
				+ ", robotLoginState=" + robotLoginState + ", robotNickName="
				+ robotNickName + ", robotControlState=" + robotControlState
				+ ", roleType=" + roleType + "]";
	}
	
		
}
