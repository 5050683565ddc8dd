package com.ximalaya.ting.android.opensdk.model.category;

import java.util.List;

/**
 * Stand-in for the content SDK's CategoryList: the categories of one answer.
 */
public class CategoryList {
    private final List<Category> categories;

    public CategoryList(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
