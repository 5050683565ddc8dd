/*
 * Reacts to a robot message send. Success posts a NoopRunnable2 to the UI thread, and failure
 * posts a task that dismisses the progress dialog.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class RobotInfoCallback implements MessageSender.MessageSendListener {
    final RobotDeviceInfoActivity activity;

    RobotInfoCallback(RobotDeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new NoopRunnable2(this));
    }

    @Override
    public void onError(int what, String errorMsg) {
        this.activity.runOnUiThread(new RobotInfoRefreshTask(this));
    }
}
