/*
 * Runnable that shows the "发送成功" toast through the callback's activity when it runs.
 */
package com.teldelio.user.ui;

class SendSuccessRunnable4 implements Runnable {
    final ScenePlayerCallback holder;

    SendSuccessRunnable4(ScenePlayerCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.activity.showToastMessage("发送成功");
    }
}
