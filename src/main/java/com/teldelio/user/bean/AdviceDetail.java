/*
 * Serializable record of one advice entry's details: id, biaoqian, description, send time, send
 * URL and a list of WordInfo items. All of them are passed in through the one constructor and
 * exposed by getters and setters.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

public class AdviceDetail implements Serializable{
	/**
	 * Fixed serial id; keep it unchanged while older serialized copies must still load, and change
	 * it when the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1987520942860912797L;
	private String adviceid;
	private String biaoqian;// "标签",
	private String desc;// "描述",
	private String sendtime;
	private String sendurl;
	/**
	 * Serializing this object also serializes the list and each WordInfo in it, so those must be
	 * serializable too.
	 */
	private List<WordInfo> words;
	
	public AdviceDetail(String adviceid, String biaoqian, String desc,
			String sendtime, String sendurl, List<WordInfo> words) {
		super();
		this.adviceid = adviceid;
		this.biaoqian = biaoqian;
		this.desc = desc;
		this.sendtime = sendtime;
		this.sendurl = sendurl;
		this.words = words;
	}
	public String getAdviceid() {
		return adviceid;
	}
	public String getBiaoqian() {
		return biaoqian;
	}
	public String getDesc() {
		return desc;
	}
	public String getSendtime() {
		return sendtime;
	}
	public String getSendurl() {
		return sendurl;
	}
	public List<WordInfo> getWords() {
		return words;
	}
	public void setAdviceid(String adviceid) {
		this.adviceid = adviceid;
	}
	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public void setSendurl(String sendurl) {
		this.sendurl = sendurl;
	}
	public void setWords(List<WordInfo> words) {
		this.words = words;
	}
	
	
}
