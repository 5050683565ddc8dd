/*
 * Mutable carrier for one guide: its name and description, one int per weekday, query fields such
 * as keyword, page, counts, loginkey, eggid and timestamp, and a list of GuideRound objects.
 * Nothing is computed here. Each getter returns the stored field and each setter overwrites it, so
 * the round list is shared with whoever set it.
 */
package com.teldelio.user.bean;

import java.util.Date;
import java.util.List;

public class Guide {
	private String name;
	private String description;
	/**
	 * Seven int fields, mon through sun, one per weekday. All start at 0 until their setters run,
	 * and no value range is enforced.
	 */
	private int mon;
	private int tue;
	private int wen;
	private int thu;
	private int fri;
	private int sat;
	private int sun;
	private String eggid;
	private String loginkey;
	/**
	 * needFindPeople is a plain int with default 0. Any flag or count meaning is decided outside
	 * this class.
	 */
	private int needFindPeople;
	private String time;
	private String keyword;
	/**
	 * page and counts are stored without bounds checks, so 0 or negative values pass through
	 * unchanged.
	 */
	private int page;
	private int counts;
	/**
	 * timestamp is a long that defaults to 0L. It is independent of the String time field and of
	 * createTime, and nothing here keeps the three consistent.
	 */
	private long timestamp;
	private int guideId;
	/**
	 * isValid is an int rather than a boolean, so the valid/invalid codes come from callers. It
	 * defaults to 0.
	 */
	private int isValid;
	private Date createTime;
	/**
	 * roundList is null until setRoundList runs. getRoundList returns that same list, so adding to
	 * the returned list changes this Guide.
	 */
	private List<GuideRound> roundList; // 每一轮

	public int getCounts() {
		return counts;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public String getEggid() {
		return eggid;
	}

	public int getFri() {
		return fri;
	}

	public int getGuideId() {
		return guideId;
	}

	public int getIsValid() {
		return isValid;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLoginkey() {
		return loginkey;
	}

	public int getMon() {
		return mon;
	}

	public String getName() {
		return name;
	}

	public int getNeedFindPeople() {
		return needFindPeople;
	}

	public int getPage() {
		return page;
	}

	public List<GuideRound> getRoundList() {
		return roundList;
	}

	public int getSat() {
		return sat;
	}

	public int getSun() {
		return sun;
	}

	public int getThu() {
		return thu;
	}

	public String getTime() {
		return time;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getTue() {
		return tue;
	}

	public int getWen() {
		return wen;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEggid(String eggid) {
		this.eggid = eggid;
	}

	public void setFri(int fri) {
		this.fri = fri;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLoginkey(String loginkey) {
		this.loginkey = loginkey;
	}

	public void setMon(int mon) {
		this.mon = mon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedFindPeople(int needFindPeople) {
		this.needFindPeople = needFindPeople;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRoundList(List<GuideRound> roundList) {
		this.roundList = roundList;
	}

	public void setSat(int sat) {
		this.sat = sat;
	}

	public void setSun(int sun) {
		this.sun = sun;
	}

	public void setThu(int thu) {
		this.thu = thu;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTue(int tue) {
		this.tue = tue;
	}

	public void setWen(int wen) {
		this.wen = wen;
	}

}
