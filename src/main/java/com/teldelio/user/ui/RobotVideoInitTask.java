/*
 * Runnable that calls the activity's playSound and keeps the returned value as streamId.
 */
package com.teldelio.user.ui;

class RobotVideoInitTask implements Runnable {
    final RobotVideoActivity activity;

    RobotVideoInitTask(RobotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.streamId = activity.playSound();
    }
}
