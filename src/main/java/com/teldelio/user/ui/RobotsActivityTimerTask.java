/*
 * Timer task that checks whether a control state arrived. An empty state posts
 * RobotControlTimeoutRunnable to the UI thread, and any other state posts DelayedRefreshRunnable2.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import java.util.TimerTask;

class RobotsActivityTimerTask extends TimerTask {
    final RobotsActivity activity;

    RobotsActivityTimerTask(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(activity.controlState)) {
            activity.runOnUiThread(new RobotControlTimeoutRunnable(this));
        } else {
            activity.runOnUiThread(new DelayedRefreshRunnable2(this));
        }
        // Clearing controlState after each run means the next run reports a timeout unless a new
        // state is set in between.
        activity.controlState = "";
    }
}
