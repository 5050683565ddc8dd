/*
 * Send listener for a game emotion click: success posts DelayedRestartTask and failure posts
 * SendFailedRunnable7, each through the activity's runOnUiThread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SendResultCallback5 implements MessageSender.MessageSendListener {
    final GameEmotionClickListener2 owner;

    SendResultCallback5(GameEmotionClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {

        owner.activity
                .runOnUiThread(new DelayedRestartTask(this));
    }

    @Override
    public void onError(int code, String error) {

        owner.activity.runOnUiThread(new SendFailedRunnable7(this));
    }
}
