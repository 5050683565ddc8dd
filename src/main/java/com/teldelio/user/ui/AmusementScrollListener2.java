/*
 * Scroll listener held for an NAmusementFragment. onScroll has no body, and onScrollStateChanged
 * singles out only the idle state.
 */
package com.teldelio.user.ui;

import android.widget.AbsListView;

class AmusementScrollListener2 implements AbsListView.OnScrollListener {
    final NAmusementFragment fragment;

    AmusementScrollListener2(NAmusementFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The list reaches SCROLL_STATE_IDLE once a touch scroll or fling stops, and every other
        // state falls through.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            view.getCount();
        }
    }
}
