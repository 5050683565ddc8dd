/*
 * Listens to scroll events on the synced album list. Only the change to the idle state is checked,
 * and per-frame scroll callbacks do nothing.
 */
package com.teldelio.user.ui;

import android.widget.AbsListView;

class SyncAlbumScrollListener implements AbsListView.OnScrollListener {
    final SyncAlbumFragment fragment;

    SyncAlbumScrollListener(SyncAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The idle state means the list has come to rest after a touch scroll or a fling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int i = view.getCount() - 5;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem
            , int visibleItemCount, int totalItemCount) {

    }
}
