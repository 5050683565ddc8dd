package com.teldelio.user.ui;

/**
 * Shows the "send failed" message through the callback's activity.
 */
class SendFailureRunnable implements Runnable {

    /**
     * Holds the connection callback, not the activity itself. The toast goes through its activity
     * field.
     */
    final GamePlayConnectionCallback callback;

    SendFailureRunnable(GamePlayConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToastMessage("发送失败");
    }
}
