package com.teldelio.user.ui;

import com.teldelio.user.R;

/**
 * 双方已经建立连接: shows it in the call state text.
 */
class VideoConnectedRunnable implements Runnable {
    final VideoCallStateListener2 owner;

    VideoConnectedRunnable(VideoCallStateListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.callStateText.setText(R.string.have_connected_with);
    }
}
