/*
 * Message send listener for the robot detail screen that ignores errors and posts
 * EggResultRunnable to the UI thread on success.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class RobotDetailCallback implements MessageSender.MessageSendListener {

    final NRobotDetailActivity.RobotOrderReceiver outer;

    RobotDetailCallback(NRobotDetailActivity.RobotOrderReceiver outer) {
        this.outer = outer;
    }

    public void onError(int code, String msg) {}

    public void onSuccess() {
        // onSuccess may be called off the main thread, so the view work is posted through
        // runOnUiThread.
        outer.activity.runOnUiThread(new EggResultRunnable(this));
    }
}
