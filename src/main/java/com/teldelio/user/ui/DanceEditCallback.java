/*
 * Routes a message-send result back to the dance edit screen. Success and error each post their
 * own runnable through runOnUiThread, so the UI work runs on the main thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class DanceEditCallback implements MessageSender.MessageSendListener {
    final DanceEditActivity activity;

    DanceEditCallback(DanceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new SendSuccessNoticeRunnable(this));
    }
    @Override
    public void onError(int code, String reason) {
        activity.runOnUiThread(new DelayedSendFailureTask(this));
    }
}
