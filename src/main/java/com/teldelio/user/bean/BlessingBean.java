/*
 * Holds one blessing message as date, eggid, language, msg and title, all Strings with plain
 * getters and setters.
 */
package com.teldelio.user.bean;

/**
 * 祝福实体类
 */
public class BlessingBean {

    private String date;
    private String eggid;
    private String language;
    private String msg;
    private String title;

    public String getDate() {
        return date;
    }

    public String getEggid() {
        return eggid;
    }

    public String getLanguage() {
        return language;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints only language, title and date; eggid and msg are left out, so a log line cannot
        // tell two blessings apart when those three match.
        return "BlessingBean{" +
                "language='" + language + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
