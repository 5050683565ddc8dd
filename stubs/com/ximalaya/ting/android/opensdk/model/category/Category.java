package com.ximalaya.ting.android.opensdk.model.category;

/**
 * Stand-in for the content SDK's Category: one content category of the catalogue.
 */
public class Category {
    private long id;
    private String categoryName;
    private String coverUrlLarge;

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }
}
