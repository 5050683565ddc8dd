/*
 * Routes a message-send result back to the game emotion screen. Success and error each post their
 * own runnable through runOnUiThread, so the UI work runs on the main thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class GamePlayEmotionCallback implements MessageSender.MessageSendListener {
    final GamePlayEmotionActivity activity;

    GamePlayEmotionCallback(GamePlayEmotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new SendSuccessRunnable6(this));
    }

    @Override
    public void onError(int code, String reason) {
        activity.runOnUiThread(new ReplySendFailureTask(this));
    }
}
