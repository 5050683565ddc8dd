/*
 * Holds one voice item as seven string fields: a tag, question, answer, media id, time, type and
 * voice id. It has only the default constructor, so every field stays null until its setter runs.
 */
package com.teldelio.user.bean;

public class VoiceData {
    private String biaoqian;
    private String egganswer;
    private String eggid;
    private String eggproblem;
    /**
     * The time is kept as raw text, and no parsing happens here.
     */
    private String eggtime;
    private String type;
    private String voiceid;

    public String getBiaoqian() {
        return biaoqian;
    }

    public String getEgganswer() {
        return egganswer;
    }

    public String getEggid() {
        return eggid;
    }

    public String getEggproblem() {
        return eggproblem;
    }

    public String getEggtime() {
        return eggtime;
    }

    public String getType() {
        return type;
    }

    public String getVoiceid() {
        return voiceid;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public void setEgganswer(String egganswer) {
        this.egganswer = egganswer;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setEggproblem(String eggproblem) {
        this.eggproblem = eggproblem;
    }

    public void setEggtime(String eggtime) {
        this.eggtime = eggtime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoiceid(String voiceid) {
        this.voiceid = voiceid;
    }
}
