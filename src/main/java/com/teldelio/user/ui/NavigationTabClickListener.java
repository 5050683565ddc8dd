/*
 * Handles taps on a navigation bar title. It stores the tapped TextView's text in
 * SyncAlbumActivity.sourceId. For a non-negative tag, it records the tag as selectedPosition and
 * moves the view pager of the callback's activity to that page.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

class NavigationTabClickListener implements NavigationScrollLayoutBar.NavTitleClickListener {
    final SyncAlbumCallback callback;

    NavigationTabClickListener(SyncAlbumCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTitleClick(View v) {
        LogUtils.error(SyncAlbumActivity.TAG, "1位置setOnTitleClickListenerPosition------>" + v.getTag());
        SyncAlbumActivity.sourceId = ((TextView) v).getText().toString();
        // The tag must be an Integer, or this cast throws. sourceId is updated even when the
        // position is negative.
        int position = (Integer) v.getTag();
        if (position >= 0) {
            SyncAlbumActivity.selectedPosition = position;
            callback.activity.viewPager.setCurrentItem(position);
        }
    }
}
