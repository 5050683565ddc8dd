package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * runOnUiThread runs at once when already on the UI thread and posts otherwise, so both outcomes
 * reach the UI thread.
 */
class ResourcePlaySendListener implements MessageSender.MessageSendListener {
    final ResourcePlayClickListener owner;

    ResourcePlaySendListener(ResourcePlayClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onSuccess() {
        this.owner.owner.activity.runOnUiThread(new SendSuccessRunnable3(this));
    }

    public void onError(int code, String message) {
        this.owner.owner.activity.runOnUiThread(new DanceSendFailedRunnable(this));
    }
}
