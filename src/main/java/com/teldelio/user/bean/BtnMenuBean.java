/*
 * Keeps a menu button's icon resource id and title, both set only by the constructor; no method in
 * the class assigns the selected flag.
 */
package com.teldelio.user.bean;

/**
 * 菜单按钮：图标和文字
 */
public class BtnMenuBean {

    private int iconId;
    private String title;
    private boolean seleced;

    public BtnMenuBean(int iconId, String title) {
        this.iconId = iconId;
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeleced() {
        return seleced;
    }
}
