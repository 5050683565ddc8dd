/*
 * Serializable pair of a command string and an int time for one curve-move step, grouped in order
 * by CurveMoveLineBean.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

public class CurveMoveOrderBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String order;
	private int time;

	/**
	 * 获取指令
	 * 
	 * @return order
	 */
	public String getOrder() {
		return order;
	}

	/**
	 * 获取移动时间
	 * 
	 * @return time
	 */
	public int getTime() {
		return time;
	}

	/**
	 * 设置指令
	 * 
	 * @param order
	 */
	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * 设置时间
	 * 
	 * @param time
	 */
	public void setTime(int time) {
		this.time = time;
	}

	public CurveMoveOrderBean(String order, int time) {
		this.order = order;
		this.time = time;
	}
	/**
	 * Leaves order null and time 0 until the setters run.
	 */
	public CurveMoveOrderBean(){
		
	}

}
