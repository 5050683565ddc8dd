package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

/**
 * Result of the normal-mode order sent by the normal button: success switches the screen to
 * normal mode, failure lets the button be pressed again, both on the UI thread.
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
        activity.runOnUiThread(() -> activity.normalButton.setEnabled(true));
    }
}
