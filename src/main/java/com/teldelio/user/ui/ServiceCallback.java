/*
 * Moves the result of a sent order message onto the UI thread. Success posts SendSuccessRunnable7;
 * any error posts SendFailRunnable without its code or message.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class ServiceCallback implements MessageSender.MessageSendListener {
    final DealServiceDialogListener owner;

    ServiceCallback(DealServiceDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.owner.activity.runOnUiThread(new SendSuccessRunnable7(this));
    }

    @Override
    public void onError(int code, String message) {
        owner.owner.activity.runOnUiThread(new SendFailRunnable(this));
    }
}
