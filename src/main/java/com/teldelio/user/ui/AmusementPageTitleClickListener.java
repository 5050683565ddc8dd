/*
 * Moves the amusement pager to the page of a tapped navigation title, reading the page index from
 * the tapped view's tag.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

class AmusementPageTitleClickListener implements NavigationScrollLayoutBar.NavTitleClickListener {
    final CategoryLoadCallback host;

    AmusementPageTitleClickListener(CategoryLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onTitleClick(View v) {
        LogUtils.error(host.activity.TAG, "1位置setOnTitleClickListenerPosition------>" + v.getTag());
        // The tag must hold an Integer, and a negative index is ignored. Unlike page selection,
        // this path saves no position to preferences.
        int position = (Integer) v.getTag();
        if (position >= 0) {
            AmusementActivity.currentPosition = position;
            host.activity.viewPager.setCurrentItem(position);
        }
    }
}
