/*
 * Describes one stored resource file of a scene: its path, icon, name, suffix, type, size, times
 * and remark, with resid and sceneid as ints. SceneResourceInfoBean keeps a list of these, and in
 * the sample data each entry's sceneid carries the same number as that scene's own sceneid.
 */
package com.teldelio.user.domain;

public class SceneResDetailBean {

    /**
     * sceneid : 1
     * resfilesuffix : jpg
     * respath : /picture/120/2344.jpg
     * createtime : 2015-12-15 18:04:34.586
     * remark : 上传了一张图片
     * ressize : 2344
     * resid : 360
     * resicon : /picture/120/2344.jpg
     * restime : 2013-08-20 19:29:51
     * resfilename : ba3c031cc82cba49fe897e4eb818a619
     * resfiletype : picture
     */
    private String createtime;
    private String remark;
    private String resfilename;
    private String resfilesuffix;
    private String resfiletype;
    private String resicon;
    /**
     * resid and sceneid are ints, so an unset one reads as 0, not null; 0 therefore stands both
     * for an unset id and for a stored 0.
     */
    private int resid;
    private String respath;
    /**
     * ressize is text, as in the sample "2344", so adding sizes needs parsing first;
     * Long.parseLong suits this, because a single size such as "60613591" fits in an int, but a
     * sum of many can pass the int limit of 2147483647.
     */
    private String ressize;
    private String restime;
    private int sceneid;

    public String getCreatetime() {
        return createtime;
    }

    public String getRemark() {
        return remark;
    }

    public String getResfilename() {
        return resfilename;
    }

    public String getResfilesuffix() {
        return resfilesuffix;
    }

    public String getResfiletype() {
        return resfiletype;
    }

    public String getResicon() {
        return resicon;
    }

    public int getResid() {
        return resid;
    }

    public String getRespath() {
        return respath;
    }

    public String getRessize() {
        return ressize;
    }

    public String getRestime() {
        return restime;
    }

    public int getSceneid() {
        return sceneid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResfilename(String resfilename) {
        this.resfilename = resfilename;
    }

    public void setResfilesuffix(String resfilesuffix) {
        this.resfilesuffix = resfilesuffix;
    }

    public void setResfiletype(String resfiletype) {
        this.resfiletype = resfiletype;
    }

    public void setResicon(String resicon) {
        this.resicon = resicon;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public void setRespath(String respath) {
        this.respath = respath;
    }

    public void setRessize(String ressize) {
        this.ressize = ressize;
    }

    public void setRestime(String restime) {
        this.restime = restime;
    }

    public void setSceneid(int sceneid) {
        this.sceneid = sceneid;
    }
}
