/*
 * When run, ends the pull-to-refresh state of the ScenePlayerActivity's refresh view.
 */
package com.teldelio.user.ui;

class ScenePlayerRunnable implements Runnable {
        final ScenePlayerActivity activity;

        ScenePlayerRunnable(ScenePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.refreshView.stopRefresh();
        }
    }
