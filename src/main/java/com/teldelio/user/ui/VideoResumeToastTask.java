/*
 * Runnable that shows a short "VIDEO_RESUME" toast using the application context of the activity
 * behind its owner.
 */
package com.teldelio.user.ui;

import android.widget.Toast;

class VideoResumeToastTask implements Runnable {

    final VideoCallStateListener3 owner;

    VideoResumeToastTask(VideoCallStateListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity.getApplicationContext(), "VIDEO_RESUME", Toast.LENGTH_SHORT).show();
    }
}
