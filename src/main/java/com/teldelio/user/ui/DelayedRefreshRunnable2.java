/*
 * Runnable that calls refresh on the activity it reaches through the given timer task.
 */
package com.teldelio.user.ui;

class DelayedRefreshRunnable2 implements Runnable {

    final RobotsActivityTimerTask task;

    DelayedRefreshRunnable2(RobotsActivityTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.refresh();
    }
}
