/*
 * Carries one push message's id, title, content and time, exposed through getters alone, plus a
 * read flag, the one field that setRead can change after creation.
 */
package com.teldelio.user.bean;

/**
 * 推送消息实体类（系统消息和蛋壳消息）
 */
public class PushMessageBean {

    private String msgid;
    private String title;
    private String content;
    private String time;
    private boolean read;

    public String getMsgid() {
        return msgid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
