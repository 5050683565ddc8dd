/*
 * Timer task that checks whether controlResult has been filled. An empty value posts
 * RobotTimeoutTask to the UI thread; any other value posts ScheduledTaskRunnable.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import java.util.TimerTask;

class PendingTextTimerTask extends TimerTask {


    PendingTextTimerTask(RobotsOldActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (TextUtils.isEmpty(activity.controlResult))
            activity.runOnUiThread(new RobotTimeoutTask(this));
        else
            activity.runOnUiThread(new ScheduledTaskRunnable(this));
        // Cleared after every check, so the next run judges only a result that arrives after this
        // one.
        activity.controlResult = "";
    }

    final RobotsOldActivity activity;
}
