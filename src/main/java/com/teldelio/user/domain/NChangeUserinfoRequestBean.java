/*
 * Wraps an NUserBean with a loginkey and a SpecEggClientType value as one object.
 */
package com.teldelio.user.domain;

public class NChangeUserinfoRequestBean {

    private NUserBean userinfoplus;
    private String loginkey;
    private String SpecEggClientType;

    public String getLoginkey() {
        return loginkey;
    }

    public String getSpecEggClientType() {
        return SpecEggClientType;
    }

    public NUserBean getUserinfoplus() {
        return userinfoplus;
    }

    public void setLoginkey(String loginkey) {
        this.loginkey = loginkey;
    }

    /**
     * Parameter and field differ only in case, so the bare name is the field. The accessors expose
     * it as bean property "specEggClientType".
     */
    public void setSpecEggClientType(String specEggClientType) {
        SpecEggClientType = specEggClientType;
    }

    public void setUserinfoplus(NUserBean userinfoplus) {
        this.userinfoplus = userinfoplus;
    }

}
