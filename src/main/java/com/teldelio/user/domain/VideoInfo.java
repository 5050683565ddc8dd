/*
 * Describes one video by id, name, size, duration, type, network URL, local path and note, all
 * strings, plus an isPlaying flag for its play state.
 */
package com.teldelio.user.domain;

import java.io.Serializable;

/**
 * 视频信息
 */
public class VideoInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 视频id */
	private String vid;
	/** 视频名称 */
	private String vname;
	/** 视频大小 */
	private String vsize;
	/** 视频时长 */
	private String vtime;
	/** 视频类型 */
	private String vtype;
	/** 视频在网络上的地址 */
	private String vurl;
	/** 视频在本地保存的地址 */
	private String vpath;
	/** 视频备注 */
	private String vnote;
	
	/** 
	 *视频播放状态
	 * */
	private boolean isPlaying = false;

	public String getVid() {
		return vid;
	}

	public String getVname() {
		return vname;
	}

	public String getVnote() {
		return vnote;
	}

	public String getVpath() {
		return vpath;
	}

	public String getVsize() {
		return vsize;
	}

	public String getVtime() {
		return vtime;
	}

	public String getVtype() {
		return vtype;
	}

	public String getVurl() {
		return vurl;
	}
	
	/**
	 * isPlaying starts false and changes only through setPlaying; the field is not transient, so a
	 * serialized copy keeps the play state it had when it was written.
	 */
	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public void setVnote(String vnote) {
		this.vnote = vnote;
	}

	public void setVpath(String vpath) {
		this.vpath = vpath;
	}

	public void setVsize(String vsize) {
		this.vsize = vsize;
	}

	public void setVtime(String vtime) {
		this.vtime = vtime;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public void setVurl(String vurl) {
		this.vurl = vurl;
	}
}
