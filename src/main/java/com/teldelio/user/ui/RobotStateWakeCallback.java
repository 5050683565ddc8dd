package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * Reports a successful wake order back to the robots screen.
 */
class RobotStateWakeCallback implements MessageSender.MessageSendListener {

    final RobotsWakeCallback activity;

    RobotStateWakeCallback(RobotsWakeCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Sent through runOnUiThread so the view update runs on the main thread.
        activity.activity.runOnUiThread(new UpdateRunnable(this));
    }

    /**
     * Send failures are ignored; the screen stays unchanged.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
