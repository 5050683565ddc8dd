package com.teldelio.user.view.commonview;

import android.view.View;

/**
 * A tap on one of the bar's titles, handed to the screen's title click listener.
 */
class NavTitleClickHandler implements View.OnClickListener {
    final NavigationScrollLayoutBar bar;

    NavTitleClickHandler(NavigationScrollLayoutBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.titleClickListener != null) {
            bar.titleClickListener.onTitleClick(v);
        }
    }
}
