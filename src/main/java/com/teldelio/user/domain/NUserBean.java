/*
 * Carries a user's login reply as mutable fields: phone, names, credentials, profile data, role
 * and type, plus email and its activation flag. Every field except email_activate is a String that
 * starts as null; isTeacher is the one computed answer, taken from user_type, and toString builds
 * a log line that hides two secret fields.
 */
package com.teldelio.user.domain;

import com.teldelio.user.common.StringUtils;

import java.io.Serializable;

public class NUserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 用户登录参数解析
	 * 参数：phone.nickname.hxusername.hxpassword.existninepwd.sex.birthday.sex.regdate.loginkey.
	 * userid.headico.roleid.user_type
	 */
	private String phone;//手机号
	private String nickname;
	private String hxusername;
	private String hxpassword;
	private String existninepwd;//九宫格密码
	private String sex;//性别
	private String birthday;//出生年月
	private String regdate;//注册时间
	private String loginkey;//登录唯一标示
	private String userid;
	private String headico;//头像
	private String roleid;
	private String user_type;//用户类型
	/**
	 * email_activate is the only int, so an unset value reads as 0 rather than null and cannot be
	 * told apart from a stored 0.
	 */
	private int email_activate;
	private String email;

	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public int getEmail_activate() {
		return email_activate;
	}

	public String getExistninepwd() {
		return existninepwd;
	}

	public String getHeadico() {
		return headico;
	}

	public String getHxpassword() {
		return hxpassword;
	}

	public String getHxusername() {
		return hxusername;
	}

	public String getLoginkey() {
		return loginkey;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getRegdate() {
		return regdate;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getSex() {
		return sex;
	}

	public String getUser_type() {
		return user_type;
	}

	public String getUserid() {
		return userid;
	}

	/**
	 * Returns true only for the exact string "2": "2" gives true, while null, "", " 2" or "02"
	 * give false, because equals compares the full text with no trimming or number parsing.
	 */
	public boolean isTeacher() {
		//老师
		if(StringUtils.isNotEmpty(user_type) && "2".equals(user_type)){
			return true;
		}
		return false;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmail_activate(int email_activate) {
		this.email_activate = email_activate;
	}

	public void setExistninepwd(String existninepwd) {
		this.existninepwd = existninepwd;
	}

	public void setHeadico(String headico) {
		this.headico = headico;
	}

	public void setHxpassword(String hxpassword) {
		this.hxpassword = hxpassword;
	}

	public void setHxusername(String hxusername) {
		this.hxusername = hxusername;
	}

	public void setLoginkey(String loginkey) {
		this.loginkey = loginkey;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		// hxpassword and loginkey print as *** so their values stay out of any log this string
		// reaches; other fields print as stored, and a null one prints as the text null.
		return "NUserBean{" +
				"phone='" + phone + '\'' +
				", nickname='" + nickname + '\'' +
				", hxusername='" + hxusername + '\'' +
				", hxpassword='***'" +
				", existninepwd='" + existninepwd + '\'' +
				", sex='" + sex + '\'' +
				", birthday='" + birthday + '\'' +
				", regdate='" + regdate + '\'' +
				", loginkey='***'" +
				", userid='" + userid + '\'' +
				", headico='" + headico + '\'' +
				", roleid='" + roleid + '\'' +
				", user_type='" + user_type + '\'' +
				'}';
	}
}
