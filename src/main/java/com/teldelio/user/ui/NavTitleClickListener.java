/*
 * Handles taps on navigation bar titles. It stores the tapped title's text and its tag index in
 * NAmusementActivity's static fields and moves the callback activity's view pager to that page.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

class NavTitleClickListener implements NavigationScrollLayoutBar.OnTitleClickListener {

    final AmusementTagCallback callback;

    NavTitleClickListener(AmusementTagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTitleClick(View view) {
        LogUtils.error(NAmusementActivity.TAG, "1位置setOnTitleClickListenerPosition------>" + view.getTag());
        NAmusementActivity.currentTitle = ((TextView) view).getText().toString();
        // The tag must be an Integer or this cast throws. A negative index still updates
        // currentTitle but leaves position and the pager where they were.
        int index = (Integer) view.getTag();
        if (index >= 0) {
            NAmusementActivity.position = index;
            callback.activity.viewPager.setCurrentItem(index);
        }
    }
}
