/*
 * Receives the tag list from the Ximalaya open SDK and builds NAmusementActivity's tab pager from
 * it. On a non-empty result it refills the static NAmusementActivity.tags and copies each tag name
 * into tabTitles. It derives a title-bar width value from the name lengths, creates one
 * NAmusementFragment per tag, then wires the adapter, view pager and scrolling title bar together.
 * An error only logs and dismisses progress.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;

class AmusementTagCallback implements IDataCallBack<TagList> {
    final NAmusementActivity activity;

    AmusementTagCallback(NAmusementActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A failed request logs a fixed message and dismisses the progress indicator, and leaves any
     * existing tabs and fragments in place.
     */
    @Override
    public void onError(int code, String message) {
        LogUtils.error(NAmusementActivity.TAG, "getTagsData\u5931\u8d25");
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(TagList tagList) {
        // A null TagList, a null inner list or an empty list skips the whole body, so the previous
        // tabs stay as they were.
        if (tagList != null && tagList.getTagList() != null && tagList.getTagList().size() != 0) {
            // tags is static and shared, so it is cleared before being refilled. It must already
            // be non-null, because the add loop below calls it without a check.
            if (NAmusementActivity.tags != null && NAmusementActivity.tags.size() != 0) {
                NAmusementActivity.tags.clear();
            }
            LogUtils.error(NAmusementActivity.TAG, (new StringBuilder("tagList.getTagList()----->")).append(tagList.getTagList()).toString());
            for (int i = 0; i < tagList.getTagList().size(); i++) {
                NAmusementActivity.tags.add(tagList.getTagList().get(i));
            }

            // The array is sized after the refill, so it has one slot per tag, in the same order.
            activity.tabTitles = new String[NAmusementActivity.tags.size()];
            // titleMin tracks the shortest title, capped at 7, and j tracks the longest.
            int titleMin = 7;
            int j = 0;
            for (int k = 0; k < NAmusementActivity.tags.size(); ) {
                activity.tabTitles[k] = NAmusementActivity.tags.get(k).getTagName();
                if (j < activity.tabTitles[k].length()) {
                    j = activity.tabTitles[k].length();
                }
                if (titleMin > activity.tabTitles[k].length()) {
                    titleMin = activity.tabTitles[k].length();
                }
                k++;
            }
            int titleLength;
            // j stays 0 only when every title is empty; titleMin is then 0, titleLength becomes 6,
            // and the width below works out to 6*20 = 120.
            if (j == 0) {
                titleLength = 6;
            } else {
                titleLength = j;
            }
            // Titles that all have length 4 give titleMin 4 and titleLength 4, so j = 4*15+20 =
            // 80. Lengths 2 and 5 give j = 5*20 = 100. Because titleMin starts at 7, a longest
            // title above 7 never matches, so lengths 8 and 8 give 8*20 = 160.
            if (titleLength == titleMin) {
                j = titleLength * 15 + 20;
            } else {
                j = titleLength * 20;
            }
            LogUtils.error(NAmusementActivity.TAG, (new StringBuilder("titleMin---->")).append(titleMin).toString());
            LogUtils.error(NAmusementActivity.TAG, (new StringBuilder("titleLength---->")).append(titleLength).toString());
            LogUtils.error(NAmusementActivity.TAG, (new StringBuilder("setLength---->")).append(j).toString());
            // A fresh list gets one fragment per title, each built with the activity, so the new
            // adapter holds none of the earlier fragments.
            activity.fragments = new ArrayList();
            for (int i2 = 0; i2 < activity.tabTitles.length; i2++) {
                activity.fragments.add(new NAmusementFragment(activity));
            }
            activity.pagerAdapter = new ViewPagerFragmentAdapter(activity.getSupportFragmentManager(), activity.fragments);
            activity.viewPager.setAdapter(activity.pagerAdapter);
            // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
            activity.viewPager.setOffscreenPageLimit(0);
            // The final argument is the width value j computed above. The other numbers are passed
            // through unchanged as fixed styling.
            activity.scrollTitleBar.setViewPager(activity, activity.tabTitles, activity.viewPager, R.color.item_title_color, R.color.main_blue, 15, 15, 9, true, R.color.item_title_color, 0F, 1F, 2F, j);
            activity.scrollTitleBar.setNavLine(activity, 3, R.color.main_blue);
            // Both listeners are built from this callback object, not from the activity directly.
            activity.scrollTitleBar.setOnTitleClickListener(new NavTitleClickListener(this));
            activity.scrollTitleBar.setOnNaPageChangeListener(new AmusementPageChangeListener2(this));
            // On success, the progress indicator is dismissed only after a non-empty tag list is applied.
            activity.dismissProgress();
        }
    }
}
