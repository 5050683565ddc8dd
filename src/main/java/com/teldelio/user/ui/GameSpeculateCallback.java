/*
 * Forwards send outcomes for GameSpeculateActivity by posting a success or failure runnable to its
 * UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class GameSpeculateCallback implements MessageSender.MessageSendListener {
    final GameSpeculateActivity activity;

    GameSpeculateCallback(GameSpeculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new PostSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new SendFailureRunnable2(this));
    }
}
