package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * Result of the normal-mode order sent by the normal button: success switches the screen to
 * normal mode on the UI thread, failure lets the button be pressed again.
 */
class CognitiveEnlightenCallback implements MessageSender.MessageSendListener {
    final CognitiveEnlightenActivity activity;

    CognitiveEnlightenCallback(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new RefreshRunnable2(this));
    }

    @Override
    public void onError(int code, String message) {
        activity.normalButton.setEnabled(true);
    }
}
