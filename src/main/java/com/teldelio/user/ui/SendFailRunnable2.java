/*
 * When run, shows a send-failure toast on the activity it reaches through the game callback.
 */
package com.teldelio.user.ui;

class SendFailRunnable2 implements Runnable {

    final GameCuriosityCallback callback;

    SendFailRunnable2(GameCuriosityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToastMessage("发送失败");
    }
}
