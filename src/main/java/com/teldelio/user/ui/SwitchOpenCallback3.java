/*
 * Relays a message send result to the activity's UI thread: RobotsSendRunnable is posted on
 * success and SendFailedRunnable3 on failure. The error code and text are not passed on.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SwitchOpenCallback3 implements MessageSender.MessageSendListener {
    final SwitchOpenActivity activity;

    SwitchOpenCallback3(SwitchOpenActivity switchOpenActivity) {
        this.activity = switchOpenActivity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new RobotsSendRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new SendFailedRunnable3(this));
    }
}
