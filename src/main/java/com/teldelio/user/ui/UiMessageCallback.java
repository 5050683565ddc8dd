/*
 * Send listener for an EmotionSendClickListener's message. It moves both outcomes onto the
 * activity's UI thread: DelayedTaskRunnable on success, ChatSendFailedRunnable on failure, each
 * built with this callback.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class UiMessageCallback implements MessageSender.MessageSendListener {
    final EmotionSendClickListener owner;

    UiMessageCallback(EmotionSendClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onSuccess() {
        this.owner.activity.runOnUiThread(new DelayedTaskRunnable(this));
    }

    public void onError(int code, String message) {
        this.owner.activity.runOnUiThread(new ChatSendFailedRunnable(this));
    }
}
