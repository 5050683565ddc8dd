package com.teldelio.user.ui;

import android.widget.AbsListView;

/**
 * 滚动监听器。
 */
class ResourceScrollListener implements AbsListView.OnScrollListener {
    final ResourceClassifyFragment fragment;

    ResourceScrollListener(ResourceClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This branch runs only once scrolling has stopped.
        if (scrollState == SCROLL_STATE_IDLE) {
            int lastIndex = view.getCount() - 5;
        }
    }

    /**
     * 滚动事件
     *
     * @param view 滚动的listview
     * @param firstVisibleItem 第一个item
     * @param visibleItemCount 显示在屏幕上item的个数
     * @param totalItemCount 总获得item的个数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
