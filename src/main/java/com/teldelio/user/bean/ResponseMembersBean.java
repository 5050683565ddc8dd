/*
 * Serializable reply holding a list of UserBean members. The list is null until setUserinfoList
 * stores it, and the getter returns that same list.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

public class ResponseMembersBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<UserBean> userinfoList; // 机器人成员列表

	public List<UserBean> getUserinfoList() {
		return userinfoList;
	}

	public void setUserinfoList(List<UserBean> userinfoList) {
		this.userinfoList = userinfoList;
	}

}
