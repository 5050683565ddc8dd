/*
 * Serializable wrapper around an ordered list of CurveMoveOrderBean steps; the setter stores the
 * caller's own list, so later changes to that list show through getOrderList.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

public class CurveMoveLineBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<CurveMoveOrderBean> orderList;
	
	
	/**
	 * 获取所有的曲线移动指令
	 * @return
	 */
	public List<CurveMoveOrderBean> getOrderList() {
		return orderList;
	}
	
	/**
	 * 设置新的曲线移动指令
	 * @param orderList
	 */
	public void setOrderList(List<CurveMoveOrderBean> orderList) {
		this.orderList = orderList;
	}
}
