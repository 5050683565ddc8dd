package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * Send listener of the second game control screen; both outcomes show their toast on the UI
 * thread.
 */
class GameCtrlCallback implements MessageSender.MessageSendListener {
    final GameCtrlTwoActivity activity;

    GameCtrlCallback(GameCtrlTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new GameCtrlSendSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String reason) {
        activity.runOnUiThread(new GameCtrlSendFailedRunnable(this));
    }
}
