/*
 * Holds one photo entry (id, name, path, type, creation time and eggid) as plain mutable fields
 * with a getter and setter each, plus a selection flag that no other field depends on. Nothing is
 * validated, so every String may be null.
 */
package com.teldelio.user.domain;

public class AlbumBean {

    /**
     * createtime is kept as text exactly as given; no date parsing happens here.
     */
    private String createtime;

    private String eggid;

    private String photoid;

    private String photoname;

    private String photopath;

    private String phototype;

    /**
     * Starts false. The isSelected/setSelected pair makes this the bean property "selected", not
     * "isSelected".
     */
    private boolean isSelected;

    public String getCreatetime() {
        return createtime;
    }

    public String getEggid() {
        return eggid;
    }

    public String getPhotoid() {
        return photoid;
    }

    public String getPhotoname() {
        return photoname;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getPhototype() {
        return phototype;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public void setPhototype(String phototype) {
        this.phototype = phototype;
    }

    public void setSelected(boolean isselect) {
        this.isSelected = isselect;
    }

}
