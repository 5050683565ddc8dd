/*
 * Shows the "发送成功" toast through the activity held by its GamePlayEmotionCallback host.
 */
package com.teldelio.user.ui;

/**
 * 发送成功的提示
 */
class SendSuccessRunnable6 implements Runnable {
    SendSuccessRunnable6(GamePlayEmotionCallback host) {
        this.host = host;
    }

    public void run() {
        host.activity.showToastMessage("发送成功");
    }

    final GamePlayEmotionCallback host;
}
