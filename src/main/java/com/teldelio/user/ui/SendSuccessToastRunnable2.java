/*
 * Posted task that shows a "发送成功" toast through its GameCuriosityCallback host's activity.
 */
package com.teldelio.user.ui;

class SendSuccessToastRunnable2 implements Runnable {
    final GameCuriosityCallback host;

    SendSuccessToastRunnable2(GameCuriosityCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showToastMessage("发送成功");
    }
}
