package com.teldelio.user.ui;

/**
 * Stores the stream ID from playRingtone in the activity's soundStreamId.
 */
class VoiceCallRefresher implements Runnable {
    final NVoiceCallActivity activity;

    VoiceCallRefresher(NVoiceCallActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.soundStreamId = activity.playSound();
    }
}
