/*
 * Holds a robot's Eggid and Pwd as two strings, read and written through plain accessors. The
 * setters assign the capitalised fields directly, so the parameter eggid and the field Eggid are
 * separate names.
 */
package com.teldelio.user.domain;

public class RobotBean {


    private static final long serialVersionUID = 1L;

    private String Eggid;//机器人编号
    private String Pwd;//密码

    public String getEggid() {
        return Eggid;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setEggid(String eggid) {
        Eggid = eggid;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    @Override
    public String toString() {
        return "RobotBean{" +
                "Eggid='" + Eggid + '\'' +
                ", Pwd='" + Pwd + '\'' +
                '}';
    }
}
