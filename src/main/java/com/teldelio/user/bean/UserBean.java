package com.teldelio.user.bean;

import com.teldelio.user.domain.NUserBean;

/**
 * The user as the older replies name it: the same fields as NUserBean, read under the older
 * getter names.
 */
public class UserBean extends NUserBean {
    private static final long serialVersionUID = 1L;

    public String getLoginKey() {
        return getLoginkey();
    }

    public String getHxUserName() {
        return getHxusername();
    }

    public String getHxPassword() {
        return getHxpassword();
    }

    /**
     * The chat password, the one password a reply carries.
     */
    public String getPassword() {
        return getHxpassword();
    }
}
