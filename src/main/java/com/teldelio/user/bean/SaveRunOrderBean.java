/*
 * Records one saved command set: a name, the save time in milliseconds, the voice command text, a
 * list of original orders with a list of their descriptions, an optional processed order string,
 * and optional audio name, icon and address. Three constructors fill different subsets. No
 * constructor sets completeOrder, which arrives only through setCompleteOrder.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 保存用户设置执行各种语音指令对应的数据实体类
 * 
 */
public class SaveRunOrderBean implements Serializable {

	/**
	 * Fixed UID, so stored instances stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = -5070760871931373332L;
	private long time; // Function:存储当时时间的毫秒值

	private String name; // 名称
	private String info; // 执行的语音指令

	/**
	 * orders and intros are stored as the very lists passed in, and their lengths are never
	 * compared. If index i of one is meant to match index i of the other, callers must keep them
	 * aligned.
	 */
	private List<String> orders; // 存储一条语音指令对应的最初指令集
	private List<String> intros; // 存储对应指令描述
	private String completeOrder; // 存储优化之后指令集--后台

	private String audioName; // 编辑音频名称
	private String audioIcon; // 编辑音频图片
	private String audioUrl;  // 编辑音频语音链接
	
	
	/**
	 * Leaves every reference field null and time at 0.
	 */
	public SaveRunOrderBean() {
	}

	/**
	 * Five-argument form. The audio name, icon and address stay null, and completeOrder stays
	 * null.
	 */
	public SaveRunOrderBean(String name, long time, String info,
			List<String> orders, List<String> intros) {
		super();
		this.name = name;
		this.time = time;
		this.info = info;
		this.orders = orders;
		this.intros = intros;
	}

	/**
	 * Same as the five-argument form but also stores the three audio fields. They are all Strings,
	 * so passing them out of order still compiles.
	 */
	public SaveRunOrderBean(String name, long time, String info,
			List<String> orders, List<String> intros, String audioName,
			String audioIcon, String audioUrl) {
		super();
		this.name = name;
		this.time = time;
		this.info = info;
		this.orders = orders;
		this.intros = intros;
		this.audioName = audioName;
		this.audioIcon = audioIcon;
		this.audioUrl = audioUrl;
	}

	public String getAudioIcon() {
		return audioIcon;
	}

	public String getAudioName() {
		return audioName;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getCompleteOrder() {
		return completeOrder;
	}

	public String getInfo() {
		return info;
	}

	public List<String> getIntros() {
		return intros;
	}

	public String getName() {
		return name;
	}

	public List<String> getOrders() {
		return orders;
	}

	public long getTime() {
		return time;
	}

	public void setAudioIcon(String audioIcon) {
		this.audioIcon = audioIcon;
	}

	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setCompleteOrder(String completeOrder) {
		this.completeOrder = completeOrder;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setIntros(List<String> intros) {
		this.intros = intros;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrders(List<String> orders) {
		this.orders = orders;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
