/*
 * Shows the "sent successfully" toast on the activity held by GameSpeculateActionCallback.
 */
package com.teldelio.user.ui;

class SendSuccessRunnable8 implements Runnable {

    final GameSpeculateActionCallback callback;

    SendSuccessRunnable8(GameSpeculateActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToastMessage("发送成功");
    }
}
