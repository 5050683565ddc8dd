/*
 * Shows the "send failed" toast on the activity reached through DeviceActionCallback's owner.
 */
package com.teldelio.user.ui;

/**
 * 发送失败
 */
class SendFailureTipRunnable implements Runnable {
    final DeviceActionCallback callback;

    SendFailureTipRunnable(DeviceActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.activity.showToastMessage("发送失败");
    }
}
