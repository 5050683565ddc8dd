/*
 * Reports a message-send outcome by posting a success or failure tip runnable through
 * runOnUiThread on the owner's activity. This makes the tips run on the UI thread whichever thread
 * reports the result.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * Action message send callback
 */
class DeviceActionCallback implements MessageSender.MessageSendListener {
    final ResourceTrackItemClickListener owner;

    DeviceActionCallback(ResourceTrackItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.runOnUiThread(new SendSuccessTipRunnable(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        owner.activity.runOnUiThread(new SendFailureTipRunnable(this));
    }
}
