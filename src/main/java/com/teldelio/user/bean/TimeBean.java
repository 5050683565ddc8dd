/*
 * Pairs a server-side date string with a local millisecond value. Nothing links the two, so
 * setting one leaves the other unchanged.
 */
package com.teldelio.user.bean;

/**
 * 包装两种时间，服务器时间的字符串与本地时间的毫秒数
 */
public class TimeBean {
    private String date;       //服务器时间的字符串
    private long time_millis;  //本地毫秒值

    public String getDate() {
        return date;
    }

    public long getTime_millis() {
        return time_millis;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime_millis(long time_millis) {
        this.time_millis = time_millis;
    }

    /**
     * Prints both values, and a date that was never set shows as null.
     */
    @Override
    public String toString() {
        return "TimeBean{" +
                "date='" + date + '\'' +
                ", time_millis=" + time_millis +
                '}';
    }
}
