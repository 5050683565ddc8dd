/*
 * Shows the 发送失败 (send failed) toast on the activity held by the scene player callback.
 */
package com.teldelio.user.ui;

class RobotSendFailedRunnable implements Runnable {
    final ScenePlayerCallback callback;

    RobotSendFailedRunnable(ScenePlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToastMessage("发送失败");
    }
}
