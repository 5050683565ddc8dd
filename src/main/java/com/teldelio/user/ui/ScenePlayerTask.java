package com.teldelio.user.ui;

/**
 * Ends the pull-down refresh indicator of the scene player's list.
 */
class ScenePlayerTask implements Runnable {
    final ScenePlayerActivity activity;

    ScenePlayerTask(ScenePlayerActivity sceneplayeractivity) {
        this.activity = sceneplayeractivity;
    }

    @Override
    public void run() {
        activity.refreshView.onHeaderRefreshComplete();
    }
}
