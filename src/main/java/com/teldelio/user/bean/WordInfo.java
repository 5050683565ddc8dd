/*
 * Holds one word and its f_sum value, plus an optional word id and tag. It implements Serializable
 * with a fixed version id.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

public class WordInfo implements Serializable{
	/**
	 * Because this id is fixed, serialized forms stay readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -7910122649829087713L;
	private String word;
	private String f_sum;
	private String wordid;
	private String biaoqian;
	
	/**
	 * Sets only word and f_sum. wordid and biaoqian stay null until their setters are called.
	 */
	public WordInfo(String word, String f_sum) {
		super();
		this.word = word;
		this.f_sum = f_sum;
	}
	
	public String getBiaoqian() {
		return biaoqian;
	}
	public String getF_sum() {
		return f_sum;
	}
	public String getWord() {
		return word;
	}
	
	public String getWordid() {
		return wordid;
	}
	
	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}
	public void setF_sum(String f_sum) {
		this.f_sum = f_sum;
	}
	public void setWord(String word) {
		this.word = word;
	}
	
	public void setWordid(String wordid) {
		this.wordid = wordid;
	}
	
	
}
