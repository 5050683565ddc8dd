/*
 * Plays the activity's sound when run and stores the returned stream id in soundStreamId,
 * replacing any earlier id.
 */
package com.teldelio.user.ui;

class CognitiveEnlightenRefreshTask implements Runnable {

    final CognitiveEnlightenActivity activity;

    CognitiveEnlightenRefreshTask(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.soundStreamId = activity.playSound();
    }

}
