/*
 * Holds one weekday's time-window setting. It keeps a from/to pair as strings, an open flag and a
 * weekend flag, a remark, a day number and name, and drawing values: a recorded time and start/end
 * radians. initData builds the default record for a given day, and the rest are plain accessors
 * with no checks.
 */
package com.teldelio.user.bean;

public class NightModeSettingBean {
	private String fromTime; // 开始时间
	private String toTime; // 结束时间
	/**
	 * The boolean accessors are isOpen and setOpen, so JavaBeans tools see the property as open,
	 * not isOpen. isWeekendModeOpen likewise maps to weekendModeOpen.
	 */
	private boolean isOpen; // 是否打开
	private String remark; // 备注
	private String timeText;
	private int weekNum; // 星期几
	private String weekName; // 星期名称
	/**
	 * mRecordTime is an int paired with timeText. initData sets both to zero, and nothing here
	 * keeps them in sync later.
	 */
	private int mRecordTime; // 记录选择的绘制时间
	/**
	 * The start and end radians are floats. initData sets both to 0, matching its "00:00" from and
	 * to times.
	 */
	private float mStartRadian;
	private float mEndRadian;
	private boolean isWeekendModeOpen;

	/**
	 * Builds a closed record for one day: from and to both "00:00", both radians 0, record time 0,
	 * both flags false, and an empty remark. weekNum and weekname are stored as passed, with no
	 * range or null check.
	 */
	public static NightModeSettingBean initData(int weekNum, String weekname) {
		NightModeSettingBean nightModeSettingBean = new NightModeSettingBean();
		nightModeSettingBean.setFromTime("00:00");
		nightModeSettingBean.setToTime("00:00");
		nightModeSettingBean.setmEndRadian(0);
		nightModeSettingBean.setmStartRadian(0);

		nightModeSettingBean.setOpen(false);

		nightModeSettingBean.setWeekendModeOpen(false);
		nightModeSettingBean.setRemark("");
		nightModeSettingBean.setWeekNum(weekNum);

		nightModeSettingBean.setWeekName(weekname);
		// Concatenating the int 0 with the unit text gives 0小时0分, a zero hours and zero minutes
		// label that matches mRecordTime 0.
		nightModeSettingBean
				.setTimeText(0 + "小时" + 0 + "分" );
		nightModeSettingBean.setmRecordTime(0);
		return nightModeSettingBean;
	}

	public String getFromTime() {
		return fromTime;
	}

	public String getRemark() {
		return remark;
	}

	public String getTimeText() {
		return timeText;
	}

	public String getToTime() {
		return toTime;
	}

	public String getWeekName() {
		return weekName;
	}

	public int getWeekNum() {
		return weekNum;
	}

	public float getmEndRadian() {
		return mEndRadian;
	}

	public int getmRecordTime() {
		return mRecordTime;
	}

	public float getmStartRadian() {
		return mStartRadian;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public boolean isWeekendModeOpen() {
		return isWeekendModeOpen;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

	public void setWeekName(String weekName) {
		this.weekName = weekName;
	}

	public void setWeekNum(int weekNum) {
		this.weekNum = weekNum;
	}

	public void setWeekendModeOpen(boolean isWeekendModeOpen) {
		this.isWeekendModeOpen = isWeekendModeOpen;
	}

	public void setmEndRadian(float mEndRadian) {
		this.mEndRadian = mEndRadian;
	}

	public void setmRecordTime(int mRecordTime) {
		this.mRecordTime = mRecordTime;
	}

	public void setmStartRadian(float mStartRadian) {
		this.mStartRadian = mStartRadian;
	}
}
