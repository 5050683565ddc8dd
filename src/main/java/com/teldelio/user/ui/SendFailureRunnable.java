package com.teldelio.user.ui;

/**
 * Shows the "send failed" message through the callback's activity.
 */
class SendFailureRunnable implements Runnable {

    /**
     * Holds the connection callback, not the activity itself. The toast goes through its activity
     * field.
     */
    final GamePlayConnectionCallback activity;

    SendFailureRunnable(GamePlayConnectionCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.showToastMessage("发送失败");
    }
}
