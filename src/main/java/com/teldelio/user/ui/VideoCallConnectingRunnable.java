/*
 * Sets the call state text to the connecting message unless callConnected is already true, so a
 * late run does not overwrite a connected state.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class VideoCallConnectingRunnable implements Runnable {
    final VideoCallStateListener2 owner;

    VideoCallConnectingRunnable(VideoCallStateListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.activity.callConnected) {
            owner.activity.callStateText.setText(R.string.Are_connected_to_each_other);
        }
    }
}
