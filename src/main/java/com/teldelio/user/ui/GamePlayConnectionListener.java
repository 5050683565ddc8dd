/*
 * Receives the outcome of a message send for the game control screen and hands each outcome to
 * runOnUiThread, so the follow-up runnable touches views on the main thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class GamePlayConnectionListener implements MessageSender.MessageSendListener {
    final GamePlayCtrlTwoActivity activity;

    GamePlayConnectionListener(GamePlayCtrlTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new SendSuccessRunnable2(this));
    }

    @Override
    public void onError(int code, String errorMsg) {
        this.activity.runOnUiThread(new SendFailedRunnable4(this));
    }
}
