/*
 * Forms a category tree in which each node has an id, a parentid, a name, an optional count and,
 * in nextLevel, a list of child nodes of the same type. The tree is built by passing child lists
 * into the constructors. Nothing here checks that a child's parentid matches its parent's id.
 */
package com.teldelio.user.domain;

import java.util.List;

public class InitiationCataBean {

    /**
     * "nextLevel":[{
     * "id":"a_language",
     * "name":"入门级语言",
     * "parentid":"language",
     * "nextLevel":[]
     * },
     * {
     * "id":"b_language",
     * "name":"初级语言",
     * "parentid":"language",
     * "nextLevel":[
     * {
     * "id":"home",
     * "name":"家庭语言",
     * "parentid":"b_language",
     * "nextLevel":[
     */
    private String id;
    private String parentid;
    private String name;
    private String count;
    /**
     * An empty list marks a leaf. A null passed to a constructor also gives no children, so code
     * walking the tree has to handle both cases.
     */
    private List<InitiationCataBean> nextLevel;

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<InitiationCataBean> getNextLevel() {
        return nextLevel;
    }

    public String getParentid() {
        return parentid;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextLevel(List<InitiationCataBean> nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public InitiationCataBean(String id, String parentid, String name,
                              String count, List<InitiationCataBean> nextLevel) {
        super();
        this.id = id;
        this.parentid = parentid;
        this.name = name;
        this.count = count;
        this.nextLevel = nextLevel;
    }

    /**
     * Works like the five-argument constructor but leaves count null.
     */
    public InitiationCataBean(String id, String parentid, String name,
                              List<InitiationCataBean> nextLevel) {
        super();
        this.id = id;
        this.parentid = parentid;
        this.name = name;
        this.nextLevel = nextLevel;
    }
}
