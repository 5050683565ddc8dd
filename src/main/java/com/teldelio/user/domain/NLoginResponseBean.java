/*
 * Wraps a single NUserBean, userinfo, with a getter and setter.
 */
package com.teldelio.user.domain;

public class NLoginResponseBean {

    private NUserBean userinfo;

    public NUserBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(NUserBean userinfo) {
        this.userinfo = userinfo;
    }

}
