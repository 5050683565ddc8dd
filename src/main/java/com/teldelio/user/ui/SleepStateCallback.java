/*
 * When the send succeeds, returns RESULT_OK to the caller with type "sleep" and the state label's
 * current text, then closes the screen. A send error leaves the screen open with no result set.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.teldelio.user.utils.MessageSender;

class SleepStateCallback implements MessageSender.MessageSendListener {
    private final AboutEggrobotWakeListener callback;

    SleepStateCallback(AboutEggrobotWakeListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Intent result = new Intent();
        result.putExtra("type", "sleep");
        result.putExtra("state", callback.activity.stateText.getText());
        callback.activity.setResult(Activity.RESULT_OK, result);
        callback.activity.finish();
    }

    @Override
    public void onError(int code, String reason) {

    }
}
