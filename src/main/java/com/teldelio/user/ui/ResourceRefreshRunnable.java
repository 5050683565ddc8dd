package com.teldelio.user.ui;

/**
 * Ends the header refresh of the fragment's refresh view.
 */
class ResourceRefreshRunnable implements Runnable {
    final ResourceClassifyFragment fragment;

    ResourceRefreshRunnable(ResourceClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.onHeaderRefreshComplete();
    }
}
