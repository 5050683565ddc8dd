package com.teldelio.user.ui;

/**
 * Passes the "send succeeded" text to the outer activity's isActivityOpen.
 */
class SendSuccessRunnable11 implements Runnable {
    private final SendMessageCallback callback;

    SendSuccessRunnable11(SendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.activity.isActivityOpen("发送成功");
    }
}
