/*
 * Reports the result of a message sent from TrackItemClickListener by posting a success or failure
 * notifier to its activity's UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class ClassifyCallback implements MessageSender.MessageSendListener {
    final TrackItemClickListener host;

    ClassifyCallback(TrackItemClickListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        host.activity.runOnUiThread(new PostSuccessNotifier(this));
    }

    @Override
    public void onError(int code, String error) {
        host.activity.runOnUiThread(new NestedSendFailureRunnable(this));
    }
}
