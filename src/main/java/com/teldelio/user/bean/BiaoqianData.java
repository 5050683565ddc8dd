/*
 * Pairs a bqid with its biaoqian text; both are set by the constructor and can be replaced by
 * setters.
 */
package com.teldelio.user.bean;

public class BiaoqianData {
	private String bqid;// "编号id",
	private String biaoqian;// "标签"
	
	public BiaoqianData(String bqid, String biaoqian) {
		this.bqid = bqid;
		this.biaoqian = biaoqian;
	}
	public String getBiaoqian() {
		return biaoqian;
	}
	public String getBqid() {
		return bqid;
	}
	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}
	public void setBqid(String bqid) {
		this.bqid = bqid;
	}
	
}
