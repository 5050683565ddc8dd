/*
 * Loops while showCallStats is true, posting a VideoStatsRunnable to the UI thread and sleeping
 * 1500 ms between posts.
 */
package com.teldelio.user.ui;

class VideoCallPollTask implements Runnable {
    final VideoCallActivity activity;

    VideoCallPollTask(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing showCallStats ends the loop after the current sleep; an interrupt only cuts
        // that sleep short.
        while (this.activity.showCallStats) {
            this.activity.runOnUiThread(new VideoStatsRunnable(this));
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
        }
    }
}
