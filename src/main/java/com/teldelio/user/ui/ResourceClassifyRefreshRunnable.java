/*
 * Posted task that makes the fragment's refreshView refresh when it runs.
 */
package com.teldelio.user.ui;

class ResourceClassifyRefreshRunnable implements Runnable {
    final ResourceClassifyFragment fragment;

    ResourceClassifyRefreshRunnable(ResourceClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.refresh();
    }
}
