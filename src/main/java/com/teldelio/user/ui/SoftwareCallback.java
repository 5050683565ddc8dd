/*
 * Passes the send outcome to the UI thread: success runs ReplySuccessRunnable and failure runs
 * SendFailedTask. runOnUiThread runs each at once if already on the UI thread, and posts it
 * otherwise.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SoftwareCallback implements MessageSender.MessageSendListener {
    final SoftwareActivity activity;

    SoftwareCallback(SoftwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ReplySuccessRunnable(this));
    }

    @Override
    public void onError(int code, String reason) {
        activity.runOnUiThread(new SendFailedTask(this));
    }
}
