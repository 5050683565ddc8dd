/*
 * Holds one inspection record keyed by hid and eggid, with phone, inspector, time, tag, result, an
 * inspectionCode and fixx/fixy values, all as Strings. Unlike EggCkItemResultBean, it has no item
 * or reason fields but does carry inspectionCode. Instances come from the seven-argument
 * constructor and are then filled further through setters.
 */
package com.teldelio.user.domain;

public class EggHwItemCkBean {
    /**
     * The seven Strings are matched by position in the order hid, phone, inspectionUser,
     * inspectionTime, inspectionTag, eggid, inspectionResult. This order differs from
     * EggCkItemResultBean's, so passing the same values between the two needs reordering, and a
     * swap still compiles.
     */
    public EggHwItemCkBean(String hid, String phone, String inspectionUser,
                           String inspectionTime, String inspectionTag, String eggid,
                           String inspectionResult) {
        super();
        this.hid = hid;
        this.phone = phone;
        this.inspectionUser = inspectionUser;
        this.inspectionTime = inspectionTime;
        this.inspectionTag = inspectionTag;
        this.eggid = eggid;
        this.inspectionResult = inspectionResult;
    }

    private String hid;
    private String phone;
    private String inspectionUser;
    private String inspectionTime;
    private String inspectionTag;
    private String eggid;
    private String inspectionResult;
    /**
     * inspectionCode, fixx and fixy are left null by the constructor and are only filled through
     * their setters.
     */
    private String inspectionCode;
    private String fixx;
    private String fixy;

    public String getEggid() {
        return eggid;
    }

    public String getFixx() {
        return fixx;
    }

    public String getFixy() {
        return fixy;
    }

    public String getHid() {
        return hid;
    }

    public String getInspectionCode() {
        return inspectionCode;
    }

    public String getInspectionResult() {
        return inspectionResult;
    }

    public String getInspectionTag() {
        return inspectionTag;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public String getInspectionUser() {
        return inspectionUser;
    }

    public String getPhone() {
        return phone;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setFixx(String fixx) {
        this.fixx = fixx;
    }

    public void setFixy(String fixy) {
        this.fixy = fixy;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setInspectionCode(String inspectionCode) {
        this.inspectionCode = inspectionCode;
    }

    public void setInspectionResult(String inspectionResult) {
        this.inspectionResult = inspectionResult;
    }

    public void setInspectionTag(String inspectionTag) {
        this.inspectionTag = inspectionTag;
    }

    public void setInspectionTime(String inspectionTime) {
        this.inspectionTime = inspectionTime;
    }

    public void setInspectionUser(String inspectionUser) {
        this.inspectionUser = inspectionUser;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
