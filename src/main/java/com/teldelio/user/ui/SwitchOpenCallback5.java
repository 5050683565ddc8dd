/*
 * After a successful switch-open message send, posts an AutoChargeSaveRunnable to the UI thread;
 * send errors are ignored.
 */
package com.teldelio.user.ui;

class SwitchOpenCallback5 implements com.teldelio.user.utils.MessageSender.MessageSendListener {
    final SwitchOpenActivity activity;

    SwitchOpenCallback5(SwitchOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new AutoChargeSaveRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
    }
}
