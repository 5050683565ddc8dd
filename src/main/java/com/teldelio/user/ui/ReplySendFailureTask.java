/*
 * Runnable that shows the send-failed toast on the activity of its GamePlayEmotionCallback owner.
 */
package com.teldelio.user.ui;

class ReplySendFailureTask implements Runnable {
    final GamePlayEmotionCallback owner;

    ReplySendFailureTask(GamePlayEmotionCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.showToastMessage("发送失败");
    }
}
