/*
 * Runnable that shows the message held from construction as a short toast on the voice call
 * activity.
 */
package com.teldelio.user.ui;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final VoiceCallActivity activity;
    final String message;

    ToastRunnable(VoiceCallActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
