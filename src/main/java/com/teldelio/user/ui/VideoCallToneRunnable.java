package com.teldelio.user.ui;

/**
 * Starts the outgoing tone once it is loaded; its stream id is kept in toneStreamId, which
 * VideoCallConnectedTask stops when the call is accepted.
 */
class VideoCallToneRunnable implements Runnable {
    final VideoCallActivity activity;

    VideoCallToneRunnable(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toneStreamId = activity.playSound();
    }
}
