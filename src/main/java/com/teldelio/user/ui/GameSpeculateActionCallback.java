/*
 * Reports a message-send outcome for GameSpeculateActivity by posting a success or failure
 * runnable through runOnUiThread. This makes the tips run on the UI thread whichever thread
 * reports the result.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * GameSpeculateActivity message send callback
 */
class GameSpeculateActionCallback implements MessageSender.MessageSendListener {
    final GameSpeculateActivity activity;

    GameSpeculateActionCallback(GameSpeculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new SendSuccessRunnable8(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.runOnUiThread(new SendFailureRunnable3(this));
    }
}
