/*
 * Meant for a background thread. While previewLimit is negative, it posts a VideoWidthTask to the
 * UI thread every two seconds, and it returns once previewLimit is zero or more.
 */
package com.teldelio.user.ui;

class NVideoCallPollRunnable implements Runnable {
    final NVideoCallActivity activity;

    NVideoCallPollRunnable(NVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.previewLimit < 0) {
            activity.runOnUiThread(new VideoWidthTask(this));
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException ignore) {

            }
        }
    }
}
