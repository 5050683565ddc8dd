/*
 * Serializable wrapper for the UserBean returned with a login reply. userInfo is null until set.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

public class LoginResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserBean userInfo;

	public UserBean getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserBean userInfo) {
		this.userInfo = userInfo;
	}

}
