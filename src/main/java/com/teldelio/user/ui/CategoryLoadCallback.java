/*
 * Rebuilds the category pager from the loaded category list. On success the static category list
 * is replaced. Tab titles and fragments are built at the same indexes, a new pager adapter is set,
 * the title bar is wired to the pager, and the page saved in currentPosition is restored. An empty
 * or missing list leaves the existing pager as it was. On error the message is only logged. The
 * progress indicator is dismissed on both paths.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.ArrayList;

/**
 * Fills the category pager: one tab and one AmusementFragment per category.
 */
class CategoryLoadCallback implements IDataCallBack<CategoryList> {
    final AmusementActivity activity;

    CategoryLoadCallback(AmusementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryList categoryList) {
        activity.dismissProgress();
        // With no categories nothing is replaced, so a previously built pager stays usable.
        if (categoryList == null || categoryList.getCategories() == null || categoryList.getCategories().size() == 0) {
            return;
        }
        // categories is static and shared, so it is refilled in place rather than reassigned.
        AmusementActivity.categories.clear();
        AmusementActivity.categories.addAll(categoryList.getCategories());
        activity.tabTitles = new String[AmusementActivity.categories.size()];
        activity.fragments = new ArrayList<>();
        // Index i means the same category in categories, tabTitles and fragments: 3 categories
        // give 3 titles and 3 fragments.
        for (int i = 0; i < activity.tabTitles.length; i++) {
            activity.tabTitles[i] = AmusementActivity.categories.get(i).getCategoryName();
            activity.fragments.add(new AmusementFragment(activity));
        }
        // A fresh adapter is needed because fragments was just replaced with a new list.
        activity.pagerAdapter = new ViewPagerFragmentAdapter(activity.getSupportFragmentManager(), activity.fragments);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.scrollTitleBar.setViewPager(activity, activity.tabTitles, activity.viewPager, R.color.item_title_color, R.color.main_blue, 15, 15, 9, true, R.color.item_title_color, 0F, 1F, 2F, 100);
        activity.scrollTitleBar.setNavLine(activity, 3, R.color.main_blue);
        activity.scrollTitleBar.setOnTitleClickListener(new AmusementPageTitleClickListener(this));
        activity.scrollTitleBar.setOnNaPageChangeListener(new AmusementPageChangeListener(this));
        // Returns the pager to the page last recorded in the static currentPosition.
        activity.viewPager.setCurrentItem(AmusementActivity.currentPosition);
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.error(activity.TAG, "getCategories onError---->" + message);
        activity.dismissProgress();
    }
}
