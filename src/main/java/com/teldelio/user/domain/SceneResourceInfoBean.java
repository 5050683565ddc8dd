/*
 * Groups one scene with its resource files: scene id, eggid, start key, description, times, type
 * and icon, plus resource, a list of SceneResDetailBean entries. The list is stored and returned
 * by reference, so a caller that adds to getResource() changes this object, and the list is null
 * until setResource runs.
 */
package com.teldelio.user.domain;

import java.util.List;

/**
 * 场景资源封装基类
 */
public class SceneResourceInfoBean {
    /**
     * sceneid : 1
     * eggid : ME0147
     * startkey : /picture/ME0147/20151215061702586.jpg
     * scenedes : 上传了66张图片
     * scenetime : 2015-12-16 02:50:29
     * scenetype : picture
     * sceneicon : /picture/ME0147//picture/ME0147/20151215061702586.jpg
     * createtime : 2015-12-15 18:52:06.375
     * resource : [{"sceneid":1,"resfilesuffix":"jpg","respath":"/picture/ME0147/20151215061702586.jpg","createtime":"2015-12-15 18:52:06.375","remark":"上传了66张图片","ressize":"60613591","resid":180,"resicon":"/picture/ME0147/20151215061702586.jpg","restime":"2015-12-16 02:53:49","resfilename":"20151215061702586","resfiletype":"picture"}]
     */
    private int sceneid;
    private String eggid;
    private String startkey;
    private String scenedes;
    /**
     * scenetime and createtime are both plain strings but have different shapes in the sample, one
     * with milliseconds and one without, so parsing them takes two patterns, yyyy-MM-dd HH:mm:ss
     * and yyyy-MM-dd HH:mm:ss.SSS.
     */
    private String scenetime;
    /**
     * scenetype holds a word such as picture, the same word each SceneResDetailBean carries in
     * resfiletype in the sample, so matching files to a scene type is a string comparison.
     */
    private String scenetype;
    private String sceneicon;
    private String createtime;
    private List<SceneResDetailBean> resource;

    public String getCreatetime() {
        return createtime;
    }

    public String getEggid() {
        return eggid;
    }

    public List<SceneResDetailBean> getResource() {
        return resource;
    }

    public String getScenedes() {
        return scenedes;
    }

    public String getSceneicon() {
        return sceneicon;
    }

    public int getSceneid() {
        return sceneid;
    }

    public String getScenetime() {
        return scenetime;
    }

    public String getScenetype() {
        return scenetype;
    }

    public String getStartkey() {
        return startkey;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setResource(List<SceneResDetailBean> resource) {
        this.resource = resource;
    }

    public void setScenedes(String scenedes) {
        this.scenedes = scenedes;
    }

    public void setSceneicon(String sceneicon) {
        this.sceneicon = sceneicon;
    }

    public void setSceneid(int sceneid) {
        this.sceneid = sceneid;
    }

    public void setScenetime(String scenetime) {
        this.scenetime = scenetime;
    }

    public void setScenetype(String scenetype) {
        this.scenetype = scenetype;
    }

    public void setStartkey(String startkey) {
        this.startkey = startkey;
    }
}
