/*
 * Shows the 发送成功 toast on the activity reached through the SendUiCallback's outer reference.
 */
package com.teldelio.user.ui;

class SendSuccessToastRunnable3 implements Runnable {
    private final SendUiCallback callback;

    SendSuccessToastRunnable3(SendUiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.activity.showToastMessage("发送成功");
    }
}
