/*
 * Shows the 发送失败 (send failed) toast on the activity reached through callback.owner.listener.
 */
package com.teldelio.user.ui;

class DanceSendFailedRunnable implements Runnable {
    final UiResultCallback callback;

    DanceSendFailedRunnable(UiResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.listener.activity.showToastMessage("发送失败");
    }
}
