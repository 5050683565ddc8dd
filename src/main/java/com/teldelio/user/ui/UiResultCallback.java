/*
 * Send listener for a ResourcePlayClickListener's message. It reaches the activity through that
 * listener's own listener field and posts SendSuccessRunnable3 on success, or
 * DanceSendFailedRunnable on error, onto the UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class UiResultCallback implements MessageSender.MessageSendListener {
    final ResourcePlayClickListener owner;

    UiResultCallback(ResourcePlayClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onSuccess() {
        this.owner.listener.activity.runOnUiThread(new SendSuccessRunnable3(this));
    }

    public void onError(int code, String message) {
        this.owner.listener.activity.runOnUiThread(new DanceSendFailedRunnable(this));
    }
}
