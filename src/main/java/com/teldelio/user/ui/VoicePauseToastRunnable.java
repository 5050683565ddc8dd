/*
 * Runnable that shows a short "VOICE_PAUSE" toast using the application context of the activity
 * held by the owning call-state listener.
 */
package com.teldelio.user.ui;

import android.widget.Toast;

class VoicePauseToastRunnable implements Runnable {
    final VideoCallStateListener3 owner;

    VoicePauseToastRunnable(VideoCallStateListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast
                .makeText(owner.activity.getApplicationContext(),
                        "VOICE_PAUSE",
                        Toast.LENGTH_SHORT)
                .show();
    }
}
