/*
 * Holds a bind password and a bind time for a class the user has ordered, both kept as strings. It
 * has no other logic.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

/**
 * 用户已订购过的班次
 */
public class UserOrderClass implements Serializable {

    private String bindpwd;
    private String bindtime;

    public String getBindpwd() {
        return bindpwd;
    }

    public String getBindtime() {
        return bindtime;
    }

    public void setBindpwd(String bindpwd) {
        this.bindpwd = bindpwd;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }
}
