package com.ximalaya.ting.android.opensdk.model.tag;

/**
 * Stand-in for the content SDK's Tag: a tag of a category (kind 0: albums, 1: tracks).
 */
public class Tag {
    private String tagName;
    private int kind;

    public String getTagName() {
        return tagName;
    }

    public int getKind() {
        return kind;
    }
}
