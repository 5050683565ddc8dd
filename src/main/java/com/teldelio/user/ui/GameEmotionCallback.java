/*
 * Turns message-send results from the game-emotion screen into success or failure runnables posted
 * with runOnUiThread; the error code and text are not passed on.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class GameEmotionCallback implements MessageSender.MessageSendListener {
    final GameEmotionActivity activity;
    GameEmotionCallback(GameEmotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new SendSuccessRunnable13(this));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new SendFailedTask2(this));
    }
}
