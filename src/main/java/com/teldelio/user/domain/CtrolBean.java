/*
 * Groups a bind password, bind time, code and type with the NUserBean they belong to, in a
 * Serializable holder with plain getters and setters. No serialVersionUID is declared, so the JVM
 * derives one from the class shape.
 */
package com.teldelio.user.domain;

import java.io.Serializable;

/**
 * 某一用户对该设备的操控权限
 */
public class CtrolBean implements Serializable {

    private String bindpwd;
    private String bindtime;
    private String code;
    private String type;
    /**
     * This field is not transient, so serializing a filled instance also needs NUserBean to be
     * serializable.
     */
    private NUserBean userinfo;

    public String getBindpwd() {
        return bindpwd;
    }

    public String getBindtime() {
        return bindtime;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public NUserBean getUserinfo() {
        return userinfo;
    }

    public void setBindpwd(String bindpwd) {
        this.bindpwd = bindpwd;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserinfo(NUserBean userinfo) {
        this.userinfo = userinfo;
    }

}
