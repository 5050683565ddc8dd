/*
 * Listens for the result of a message sent from ControlTextActivity. Each outcome is posted to the
 * UI thread with runOnUiThread, so the follow-up runs there whichever thread reports the result.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class ControlTextCallback implements MessageSender.MessageSendListener {

    final ControlTextActivity activity;

    ControlTextCallback(ControlTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new SendSuccessRunnable12(this));
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.runOnUiThread(new ControlSendFailTask(this));
    }
}
