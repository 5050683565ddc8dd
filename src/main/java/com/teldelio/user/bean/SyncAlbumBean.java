/*
 * Holds one album record as six values, which the constructor sets and the setters can change. It
 * carries data only and has no logic of its own.
 */
package com.teldelio.user.bean;

public class SyncAlbumBean {
    private int resid;

    private int xmlyid;

    private String name;

    private String grade;

    private String source;

    private String image;

    /**
     * This is the only constructor, so every instance needs all six values up front. The two int
     * ids come first, then the four strings in the same order as the fields.
     */
    public SyncAlbumBean(int resid, int xmlyid, String name, String grade, String source, String image) {
        this.resid = resid;
        this.xmlyid = xmlyid;
        this.name = name;
        this.grade = grade;
        this.source = source;
        this.image = image;
    }

    public String getGrade() {
        return grade;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getResid() {
        return resid;
    }

    public String getSource() {
        return source;
    }

    public int getXmlyid() {
        return xmlyid;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setXmlyid(int xmlyid) {
        this.xmlyid = xmlyid;
    }
}
