/*
 * Serializable group within a course's detail list, holding a detailid, keyword and startword plus
 * the list of CourseGroupItemBean resources for that group.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

public class CourseGroupBean implements Serializable {
    private String detailid;
    private String keyword;
    private String startword;
    /**
     * The field and its accessors keep the spelling resourseList, and any code that looks it up by
     * name must use that spelling.
     */
    private List<CourseGroupItemBean> resourseList;

    public String getDetailid() {
        return detailid;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<CourseGroupItemBean> getResourseList() {
        return resourseList;
    }

    public String getStartword() {
        return startword;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setResourseList(List<CourseGroupItemBean> resourseList) {
        this.resourseList = resourseList;
    }

    public void setStartword(String startword) {
        this.startword = startword;
    }
}
