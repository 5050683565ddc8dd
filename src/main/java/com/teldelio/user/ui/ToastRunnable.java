package com.teldelio.user.ui;

import android.widget.Toast;

/**
 * Shows the message as a short toast. It is meant to run on the UI thread.
 */
class ToastRunnable implements Runnable {
    final VoiceCallActivity activity;
    final String message;

    ToastRunnable(VoiceCallActivity voiceCallActivity, String str) {
        this.activity = voiceCallActivity;
        this.message = str;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
