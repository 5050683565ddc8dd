/*
 * Turns the message sender's result into UI feedback: a failure posts the failure runnable and a
 * success posts the order-sent runnable, both through runOnUiThread, so they may touch views
 * whatever thread calls the listener.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SwitchOpenCallback implements MessageSender.MessageSendListener {
    final SwitchOpenActivity activity;

    SwitchOpenCallback(SwitchOpenActivity switchOpenActivity) {
        this.activity = switchOpenActivity;
    }

    @Override
    public void onError(int code, String error) {
        this.activity.runOnUiThread(new CommandSendFailureRunnable(this));
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new RobotsOrderSentRunnable(this));
    }
}
