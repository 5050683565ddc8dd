/*
 * Shows the "send failed" toast on the activity held by GameSpeculateActionCallback.
 */
package com.teldelio.user.ui;

class SendFailureRunnable3 implements Runnable {
    final GameSpeculateActionCallback callback;

    SendFailureRunnable3(GameSpeculateActionCallback gameSpeculateActionCallback) {
        this.callback = gameSpeculateActionCallback;
    }

    @Override
    public void run() {
        //更新ui
        callback.activity.showToastMessage("发送失败");
    }
}
