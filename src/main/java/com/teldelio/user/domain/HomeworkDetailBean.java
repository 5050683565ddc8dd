/*
 * Holds one homework detail line (content, arrange and check statuses, check mode and result, and
 * score), linked by detailid, mainid and studentid. Every field is a String, including score, so a
 * caller that sorts or sums scores must parse them first. It is Java-serializable with a fixed
 * stream version.
 */
package com.teldelio.user.domain;

import java.io.Serializable;

public class HomeworkDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String arrangestatus;
    private String checkmode;
    private String checkresult;
    private String checkstatus;
    private String content;
    private String detailid;
    /**
     * mainid is plain text; nothing in this class ties it to a HomeworkBean id or checks that one
     * matches.
     */
    private String mainid;
    /**
     * A non-numeric score is stored as given, since no conversion happens here.
     */
    private String score;
    private String studentid;

    public String getArrangestatus() {
        return arrangestatus;
    }

    public String getCheckmode() {
        return checkmode;
    }

    public String getCheckresult() {
        return checkresult;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public String getContent() {
        return content;
    }

    public String getDetailid() {
        return detailid;
    }

    public String getMainid() {
        return mainid;
    }

    public String getScore() {
        return score;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setArrangestatus(String arrangestatus) {
        this.arrangestatus = arrangestatus;
    }

    public void setCheckmode(String checkmode) {
        this.checkmode = checkmode;
    }

    public void setCheckresult(String checkresult) {
        this.checkresult = checkresult;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }
}
