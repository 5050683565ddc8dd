/*
 * When run, calls refreshRobots on the activity reached through the owning RunOnUiCallback's
 * callback field.
 */
package com.teldelio.user.ui;

class DelayedRefreshRunnable implements Runnable {
    final RunOnUiCallback owner;

    DelayedRefreshRunnable(RunOnUiCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        owner.callback.activity.refreshRobots();
    }
}
