/*
 * Serializable set of string-valued settings for one egg identified by eggId: auto response,
 * do-not-disturb mode, nature, role and sleep lamp, filled and read through plain accessors.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

public class EggSettingBean implements Serializable{
	private String auto_interactive;//自动响应
	private String anti_interference_mode;//免打扰模式
	/**
	 * Like the other settings, nature, role and sleep lamp are kept as raw strings; the class
	 * checks no values, so any text, null included, is stored as given.
	 */
	private String egg_nature;
	private String egg_role;
	private String sleep_lamp;
	private String eggId;//蛋的id
	public String getAnti_interference_mode() {
		return anti_interference_mode;
	}
	public String getAuto_interactive() {
		return auto_interactive;
	}
	public String getEggId() {
		return eggId;
	}
	public String getEgg_nature() {
		return egg_nature;
	}
	public String getEgg_role() {
		return egg_role;
	}
	public String getSleep_lamp() {
		return sleep_lamp;
	}
	public void setAnti_interference_mode(String anti_interference_mode) {
		this.anti_interference_mode = anti_interference_mode;
	}
	public void setAuto_interactive(String auto_interactive) {
		this.auto_interactive = auto_interactive;
	}
	public void setEggId(String eggId) {
		this.eggId = eggId;
	}
	public void setEgg_nature(String egg_nature) {
		this.egg_nature = egg_nature;
	}
	public void setEgg_role(String egg_role) {
		this.egg_role = egg_role;
	}
	public void setSleep_lamp(String sleep_lamp) {
		this.sleep_lamp = sleep_lamp;
	}
	
}
