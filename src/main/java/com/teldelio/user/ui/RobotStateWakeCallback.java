/*
 * Listens for the wake order sent by RobotsWakeCallback. On success, it posts UpdateRunnable to
 * the RobotsActivity UI thread. Send failures are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class RobotStateWakeCallback implements MessageSender.MessageSendListener {

    final RobotsWakeCallback callback;

    RobotStateWakeCallback(RobotsWakeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.activity.runOnUiThread(new UpdateRunnable(this));
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
