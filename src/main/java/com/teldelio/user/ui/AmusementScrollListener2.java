package com.teldelio.user.ui;

import android.widget.AbsListView;

class AmusementScrollListener2 implements AbsListView.OnScrollListener {
    final NAmusementFragment fragment;

    AmusementScrollListener2(NAmusementFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
	public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
	public void onScrollStateChanged(AbsListView abslistview, int i) {
        // 0 equals SCROLL_STATE_IDLE, reached when the list stops scrolling.
        if (i == 0) {
            abslistview.getCount();
        }
    }
}
