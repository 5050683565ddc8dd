package com.teldelio.user.ui;

/**
 * Shows the "send succeeded" toast on the outer activity.
 */
class SendSuccessRunnable11 implements Runnable {
    private final SendMessageCallback callback;

    SendSuccessRunnable11(SendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.activity.showToast("发送成功");
    }
}
