/*
 * Shows the "sent successfully" toast on the activity reached through DeviceActionCallback's
 * owner.
 */
package com.teldelio.user.ui;

/**
 * 发送成功处理任务
 */
class SendSuccessTipRunnable implements Runnable {
    final DeviceActionCallback callback;

    SendSuccessTipRunnable(DeviceActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.activity.showToastMessage("发送成功");
    }
}
