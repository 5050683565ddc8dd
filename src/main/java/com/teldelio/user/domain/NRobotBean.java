/*
 * Holds one robot's binding record as plain mutable fields: its ids, nickname, role, avatar, type,
 * permission, five egg_ speech settings, the reply message and robotState as strings, plus the int
 * robotId. The string fields enter only through their setters and leave through getters or
 * toString, and nothing checks or converts them, so each stays null until set and robotId reads 0.
 */
package com.teldelio.user.domain;

import java.io.Serializable;

public class NRobotBean implements Serializable {
	/**
	 * The UID is fixed at 1, so the serialization runtime uses it instead of computing one from
	 * the field layout; a stream written before a compatible field change still reads back, with
	 * any new fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * "eggid":"ME0314",
	 * "nickname":"智蛋",
	 * "binddate":"2014-06-13",
	 * "roleid":"1",
	 * "hxusername":"ME0314",
	 * "headico":"注册用户头像.png",
	 * "eggtype":"1",
	 * "permission_type":"0",
	 * "egg_pronunciation":"0",
	 * "egg_speed":"2",
	 * "egg_intonation":"1",
	 * "egg_volume":"3",
	 * "egg_spell":"0",
	 * "msg":"绑定成功"
	 */

	private String eggid;//机器人ID
	private String nickname;//昵称
	private String binddate;//绑定日期
	private String roleid;//角色ID
	private String hxusername;//环信用户
	private String headico;//头像
	private String eggtype;//智蛋类型
	private String permission_type;//权限类型
	/**
	 * The five egg_ settings hold digit strings, such as "2" for egg_speed in the sample above;
	 * numeric use needs Integer.parseInt first, which throws NumberFormatException for null or
	 * non-digit text.
	 */
	private String egg_pronunciation;//发音
	private String egg_speed;//语速
	private String egg_intonation;//语调
	private String egg_volume;//音量
	private String egg_spell;//拼音
	private String msg;//绑定信息
	private String robotState;
	/** The number the plain calls name the robot by (RobotBean's robotId), as the list reply gives it. */
	private int robotId;

	public String getBinddate() {
		return binddate;
	}

	public String getEgg_intonation() {
		return egg_intonation;
	}

	public String getEgg_pronunciation() {
		return egg_pronunciation;
	}

	public String getEgg_speed() {
		return egg_speed;
	}

	public String getEgg_spell() {
		return egg_spell;
	}

	public String getEgg_volume() {
		return egg_volume;
	}

	public String getEggid() {
		return eggid;
	}

	public String getEggtype() {
		return eggtype;
	}

	public String getHeadico() {
		return headico;
	}

	public String getHxusername() {
		return hxusername;
	}

	public String getMsg() {
		return msg;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPermission_type() {
		return permission_type;
	}

	public String getRobotState() {
		return robotState;
	}

	public String getRoleid() {
		return roleid;
	}

	public int getRobotId() {
		return robotId;
	}

	public void setBinddate(String binddate) {
		this.binddate = binddate;
	}

	public void setEgg_intonation(String egg_intonation) {
		this.egg_intonation = egg_intonation;
	}

	public void setEgg_pronunciation(String egg_pronunciation) {
		this.egg_pronunciation = egg_pronunciation;
	}

	public void setEgg_speed(String egg_speed) {
		this.egg_speed = egg_speed;
	}

	public void setEgg_spell(String egg_spell) {
		this.egg_spell = egg_spell;
	}

	public void setEgg_volume(String egg_volume) {
		this.egg_volume = egg_volume;
	}

	public void setEggid(String eggid) {
		this.eggid = eggid;
	}

	public void setEggtype(String eggtype) {
		this.eggtype = eggtype;
	}

	public void setHeadico(String headico) {
		this.headico = headico;
	}

	public void setHxusername(String hxusername) {
		this.hxusername = hxusername;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPermission_type(String permission_type) {
		this.permission_type = permission_type;
	}

	public void setRobotState(String robotState) {
		this.robotState = robotState;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	@Override
	public String toString() {
		return "NRobotBean{" +
				"msg='" + msg + '\'' +
				", eggid='" + eggid + '\'' +
				", nickname='" + nickname + '\'' +
				", binddate='" + binddate + '\'' +
				", roleid='" + roleid + '\'' +
				", hxusername='" + hxusername + '\'' +
				", headico='" + headico + '\'' +
				", eggtype='" + eggtype + '\'' +
				", permission_type='" + permission_type + '\'' +
				", egg_pronunciation='" + egg_pronunciation + '\'' +
				", egg_speed='" + egg_speed + '\'' +
				", egg_intonation='" + egg_intonation + '\'' +
				", egg_volume='" + egg_volume + '\'' +
				", egg_spell='" + egg_spell + '\'' +
				", robotState='" + robotState + '\'' +
				'}';
	}
}
