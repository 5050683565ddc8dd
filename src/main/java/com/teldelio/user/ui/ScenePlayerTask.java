/*
 * Runnable that, when posted and run, ends the pull-down header refresh on the
 * ScenePlayerActivity's refreshView.
 */
package com.teldelio.user.ui;

class ScenePlayerTask implements Runnable {
    final ScenePlayerActivity activity;

    ScenePlayerTask(ScenePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.onHeaderRefreshComplete();
    }
}
