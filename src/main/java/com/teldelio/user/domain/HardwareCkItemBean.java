/*
 * Describes one check item (number, name, whether it passed, and three explanatory texts) as a
 * mutable holder that the constructor fills completely.
 */
package com.teldelio.user.domain;

public class HardwareCkItemBean {

    /**
     * Sets all six fields. The boolean sits third among five Strings, so call sites must keep the
     * String positions straight, because swapping two of them still compiles.
     */
    public HardwareCkItemBean(String no, String name, boolean isQualified,
                              String intro, String stepInro, String effect) {
        super();
        this.no = no;
        this.name = name;
        this.isQualified = isQualified;
        this.intro = intro;
        this.stepInro = stepInro;
        this.effect = effect;
    }

    /**
     * 编号
     */
    private String no;
    /**
     * 检测项名称
     */
    private String name;
    /**
     * 检测项是合格
     */
    private boolean isQualified;
    /**
     * 检测项介绍
     */
    private String intro;
    /**
     * 具体故障步骤介绍
     */
    private String stepInro;

    /**
     * 检测项效果介绍
     */
    private String effect;

    public String getEffect() {
        return effect;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getStepInro() {
        return stepInro;
    }

    /**
     * The isQualified/setQualified pair forms the bean property "qualified"; the is-prefixed name
     * exists only as the field.
     */
    public boolean isQualified() {
        return isQualified;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setQualified(boolean isQualified) {
        this.isQualified = isQualified;
    }

    public void setStepInro(String stepInro) {
        this.stepInro = stepInro;
    }
}
