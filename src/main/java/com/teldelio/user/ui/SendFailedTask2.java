/*
 * Shows a send-failed toast on the game emotion owner's activity when run.
 */
package com.teldelio.user.ui;

class SendFailedTask2 implements Runnable {
    final GameEmotionCallback owner;

    SendFailedTask2(GameEmotionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showToastMessage("发送失败");
    }
}
