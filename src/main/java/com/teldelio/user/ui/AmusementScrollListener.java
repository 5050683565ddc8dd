/*
 * Scroll listener for AmusementFragment that only checks the list once it comes to rest; onScroll
 * does nothing.
 */
package com.teldelio.user.ui;

import android.widget.AbsListView;

class AmusementScrollListener implements AbsListView.OnScrollListener {
    final AmusementFragment fragment;

    AmusementScrollListener(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state after scrolling stops is checked; touch and fling states fall
        // through.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int lastItem = view.getCount() - 5;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
