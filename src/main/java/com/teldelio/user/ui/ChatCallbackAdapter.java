package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * Send listener of an audio play order; both outcomes show their toast on the UI thread.
 */
class ChatCallbackAdapter implements MessageSender.MessageSendListener {
    final AudioItemClickListener holder;

    ChatCallbackAdapter(AudioItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.activity.runOnUiThread(new SendSuccessTask2(this));
    }

    @Override
    public void onError(int code, String message) {
        holder.activity.runOnUiThread(new SendFailureRunnable5(this));
    }
}
