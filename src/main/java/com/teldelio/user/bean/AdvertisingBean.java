/*
 * Plain data holder for one advertising entry, with eight String fields, a getter and setter for
 * each, and a toString for logging. No field is parsed, checked or converted. Every value,
 * including ones named like positions, types or validity flags, is kept as the raw String and
 * stays null until its setter runs.
 */
package com.teldelio.user.bean;

/**
 * 广告实体类。
 */
public class AdvertisingBean {
    /**
     * Field names keep their underscores, and the getter and setter names mirror them exactly, so
     * renaming a field also means renaming its accessors.
     */
    private String advertising_id;
    private String advertising_name;
    private String advertising_path;
    private String advertising_position;
    private String advertising_type;
    /**
     * advertising_valid and isvalid are separate fields, each set and read only through its own
     * accessors; nothing here keeps them in agreement.
     */
    private String advertising_valid;
    private String advertising_versions;
    private String isvalid;

    public String getAdvertising_id() {
        return advertising_id;
    }

    public String getAdvertising_name() {
        return advertising_name;
    }

    public String getAdvertising_path() {
        return advertising_path;
    }

    public String getAdvertising_position() {
        return advertising_position;
    }

    public String getAdvertising_type() {
        return advertising_type;
    }

    public String getAdvertising_valid() {
        return advertising_valid;
    }

    public String getAdvertising_versions() {
        return advertising_versions;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setAdvertising_id(String advertising_id) {
        this.advertising_id = advertising_id;
    }

    public void setAdvertising_name(String advertising_name) {
        this.advertising_name = advertising_name;
    }

    public void setAdvertising_path(String advertising_path) {
        this.advertising_path = advertising_path;
    }

    public void setAdvertising_position(String advertising_position) {
        this.advertising_position = advertising_position;
    }

    public void setAdvertising_type(String advertising_type) {
        this.advertising_type = advertising_type;
    }

    public void setAdvertising_valid(String advertising_valid) {
        this.advertising_valid = advertising_valid;
    }

    public void setAdvertising_versions(String advertising_versions) {
        this.advertising_versions = advertising_versions;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declaration; all eight appear quoted,
        // and a null prints as null inside the quotes.
        return "AdvertisingBean{" +
                "advertising_id='" + advertising_id + '\'' +
                ", advertising_name='" + advertising_name + '\'' +
                ", advertising_path='" + advertising_path + '\'' +
                ", advertising_versions='" + advertising_versions + '\'' +
                ", advertising_valid='" + advertising_valid + '\'' +
                ", isvalid='" + isvalid + '\'' +
                ", advertising_type='" + advertising_type + '\'' +
                ", advertising_position='" + advertising_position + '\'' +
                '}';
    }
}
