/*
 * When run, calls the activity's playSound and stores the returned id in soundStreamId.
 */
package com.teldelio.user.ui;

class VoiceCallRefresher implements Runnable {
    final NVoiceCallActivity activity;

    VoiceCallRefresher(NVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.soundStreamId = activity.playSound();
    }
}
