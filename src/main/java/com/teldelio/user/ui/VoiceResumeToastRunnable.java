/*
 * Posted task that shows a short "VOICE_RESUME" toast using the call activity's application
 * context.
 */
package com.teldelio.user.ui;

import android.widget.Toast;

class VoiceResumeToastRunnable implements Runnable {
    final VideoCallStateListener3 host;

    VoiceResumeToastRunnable(VideoCallStateListener3 host) {
        this.host = host;
    }

    @Override
    public void run() {
        Toast.makeText(host.activity.getApplicationContext(),
                "VOICE_RESUME", Toast.LENGTH_SHORT).show();
    }
}
