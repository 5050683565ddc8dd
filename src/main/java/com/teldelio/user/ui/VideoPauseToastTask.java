/*
 * Runnable that shows a short "VIDEO_PAUSE" toast using the application context of the activity
 * behind its owner.
 */
package com.teldelio.user.ui;

import android.widget.Toast;

class VideoPauseToastTask implements Runnable {

    final VideoCallStateListener3 owner;

    VideoPauseToastTask(VideoCallStateListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity.getApplicationContext(), "VIDEO_PAUSE", Toast.LENGTH_SHORT).show();
    }
}
