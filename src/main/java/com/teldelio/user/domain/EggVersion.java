/*
 * Carries one version record (name, code, intro, path, force-update flag, checksum and size),
 * built in a single constructor call and printable through toString. It is Serializable without a
 * declared serialVersionUID, so the JVM computes the stream version from the class shape. Adding,
 * removing or retyping a field therefore makes earlier serialized copies unreadable.
 */
package com.teldelio.user.domain;

import java.io.Serializable;

/**
 * 蛋版本更新服务器返回信息
 */
public class EggVersion implements Serializable {
    private String versionname;
    private String versioncode;
    private String versionintro;
    private String versionpath;
    private String versionforceupdate;
    private String versionchecksum;
    private String versionsize;

    /**
     * Takes seven String parameters matched by position. versioncode, versionforceupdate and
     * versionsize are text too, so nothing here parses them as numbers or flags; any such meaning
     * is up to the code that reads them.
     */
    public EggVersion(String versionname, String versioncode, String versionintro, String versionpath, String versionforceupdate, String versionchecksum,
                      String versionsize) {
        super();
        this.versionname = versionname;
        this.versioncode = versioncode;
        this.versionintro = versionintro;
        this.versionpath = versionpath;
        this.versionforceupdate = versionforceupdate;
        this.versionchecksum = versionchecksum;
        this.versionsize = versionsize;
    }

    public String getVersionchecksum() {
        return versionchecksum;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionforceupdate() {
        return versionforceupdate;
    }

    public String getVersionintro() {
        return versionintro;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getVersionpath() {
        return versionpath;
    }

    public String getVersionsize() {
        return versionsize;
    }

    public void setVersionchecksum(String versionchecksum) {
        this.versionchecksum = versionchecksum;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionforceupdate(String versionforceupdate) {
        this.versionforceupdate = versionforceupdate;
    }

    public void setVersionintro(String versionintro) {
        this.versionintro = versionintro;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public void setVersionpath(String versionpath) {
        this.versionpath = versionpath;
    }

    public void setVersionsize(String versionsize) {
        this.versionsize = versionsize;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null'.
        return "EggVersion{" +
                "versionname='" + versionname + '\'' +
                ", versioncode='" + versioncode + '\'' +
                ", versionintro='" + versionintro + '\'' +
                ", versionpath='" + versionpath + '\'' +
                ", versionforceupdate='" + versionforceupdate + '\'' +
                ", versionchecksum='" + versionchecksum + '\'' +
                ", versionsize='" + versionsize + '\'' +
                '}';
    }
}
