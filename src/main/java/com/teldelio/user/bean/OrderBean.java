package com.teldelio.user.bean;

/**
 * One hand-built order of a group: the text shown for it and its encoded command.
 */
public class OrderBean {

    private String name;
    private String content;

    public OrderBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
