/*
 * Shows the 发送失败 toast on the activity reached through the SendUiCallback's outer reference.
 */
package com.teldelio.user.ui;

class SendFailedRunnable6 implements Runnable {
    private final SendUiCallback callback;

    SendFailedRunnable6(SendUiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.activity.showToastMessage("发送失败");
    }
}
