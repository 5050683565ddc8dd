/*
 * Shows a toast saying the send succeeded, on the screen reached through its GameEmotionCallback
 * parent.
 */
package com.teldelio.user.ui;

//发送成功运行任务13
class SendSuccessRunnable13 implements Runnable {
    final GameEmotionCallback parent;

    SendSuccessRunnable13(GameEmotionCallback parent) {this.parent = parent;}
    @Override
    public void run() {
        parent.activity.showToastMessage("发送成功");
    }
}
