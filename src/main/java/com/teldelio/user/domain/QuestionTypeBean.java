/*
 * Holds one node of a category tree: a name and typeid string plus data_sub, the list of
 * QuestionTypeSecondBean children, nested as in the sample below.
 */
package com.teldelio.user.domain;

import java.util.List;

public class QuestionTypeBean {

    /**
     * data_sub : [{"name":"应试教育","typeid":"1","data_sub":[{"name":"小学一年级","typeid":"1"}]}]
     * name : 家庭学习
     * typeid : 1
     */
    private List<QuestionTypeSecondBean> data_sub;
    private String name;
    private String typeid;

    /**
     * Returns the stored list itself, so changes made through it change this node; it is null
     * until setData_sub runs.
     */
    public List<QuestionTypeSecondBean> getData_sub() {
        return data_sub;
    }

    public String getName() {
        return name;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setData_sub(List<QuestionTypeSecondBean> data_sub) {
        this.data_sub = data_sub;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
