/*
 * Forms a tree of nodes, each pairing child_language with robot_language under a detail_id, with
 * nested nodes of the same type held in childData.
 */
package com.teldelio.user.domain;

import java.util.List;

public class InitiationQABean {

    private String detail_id;
    private String child_language;
    private String robot_language;
    /**
     * Nesting depth is not limited here. For a leaf, childData may be null or empty depending on
     * what was passed when the node was built.
     */
    private List<InitiationQABean> childData;


    public List<InitiationQABean> getChildData() {
        return childData;
    }

    public String getChild_language() {
        return child_language;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getRobot_language() {
        return robot_language;
    }

    public void setChildData(List<InitiationQABean> childData) {
        this.childData = childData;
    }

    public void setChild_language(String child_language) {
        this.child_language = child_language;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setRobot_language(String robot_language) {
        this.robot_language = robot_language;
    }

    /**
     * Keeps the given childData list itself rather than a copy.
     */
    public InitiationQABean(String detail_id, String child_language, String robot_language, List<InitiationQABean> childData){
        super();
        this.detail_id = detail_id;
        this.child_language = child_language;
        this.robot_language = robot_language;
        this.childData=childData;
    }
}
