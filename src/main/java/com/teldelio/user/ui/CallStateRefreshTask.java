/*
 * Plays the activity's sound when run and keeps the returned stream id in soundStreamId.
 */
package com.teldelio.user.ui;

class CallStateRefreshTask implements Runnable {
    final NVideoCallActivity activity;

    CallStateRefreshTask(NVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.soundStreamId = this.activity.playSound();
    }
}
