package com.teldelio.user.bean;

/**
 * 快捷语: one stored "key=content" entry; the key is the time it was added (yyyyMMddHHmmss).
 */
public class QuickLanguageBean {

	private String key;
	private String content;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
