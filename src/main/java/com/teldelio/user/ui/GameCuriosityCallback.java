/*
 * Message-send listener that reports the outcome on the UI thread. Success posts
 * SendSuccessToastRunnable2 and failure posts SendFailRunnable2. The error code and text are not
 * passed on.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class GameCuriosityCallback implements MessageSender.MessageSendListener {
    final GameCuriosityActivity activity;

    GameCuriosityCallback(GameCuriosityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new SendSuccessToastRunnable2(this));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new SendFailRunnable2(this));
    }
}
