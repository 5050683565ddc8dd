/*
 * Holds one inspection result row for an eggid: the tag, the item checked, its result, who checked
 * it, when, and the reason, plus fixx and fixy. Instances are made through the nine-argument
 * constructor and then adjusted with setters. Every value is a String and none is checked.
 */
package com.teldelio.user.domain;

public class EggCkItemResultBean {
    /**
     * This is the only constructor. All nine arguments are Strings matched by position, so
     * swapping two, such as inspectionUser and inspectionTime, still compiles and silently stores
     * them in the wrong fields. Its parameter order also differs from EggHwItemCkBean's
     * constructor.
     */
    public EggCkItemResultBean(String hid, String inspectionTag, String eggid,
                               String phone, String inspectionItem, String inspectionResult,
                               String inspectionUser, String inspectionTime, String reason) {
        super();
        this.hid = hid;
        this.inspectionTag = inspectionTag;
        this.eggid = eggid;
        this.phone = phone;
        this.inspectionItem = inspectionItem;
        this.inspectionResult = inspectionResult;
        this.inspectionUser = inspectionUser;
        this.inspectionTime = inspectionTime;
        this.reason = reason;
    }

    private String hid;
    private String inspectionTag;
    private String eggid;
    private String phone;
    private String inspectionItem;
    /**
     * inspectionResult is free text; no set of allowed values is enforced here.
     */
    private String inspectionResult;
    private String inspectionUser;
    private String inspectionTime;
    private String reason;
    /**
     * fixx and fixy are not constructor parameters, so they stay null until setFixx and setFixy
     * are called.
     */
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

    public String getInspectionItem() {
        return inspectionItem;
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

    public String getReason() {
        return reason;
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

    public void setInspectionItem(String inspectionItem) {
        this.inspectionItem = inspectionItem;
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

    public void setReason(String reason) {
        this.reason = reason;
    }
}
