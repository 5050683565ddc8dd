/*
 * Runnable that shows a send-failed toast message on the listener's activity.
 */
package com.teldelio.user.ui;

class SendFailedRunnable4 implements Runnable {
    final GamePlayConnectionListener holder;

    SendFailedRunnable4(GamePlayConnectionListener gamePlayConnectionListener) {
        this.holder = gamePlayConnectionListener;
    }

    @Override
    public void run() {
        holder.activity.showToastMessage("发送失败");
    }
}
