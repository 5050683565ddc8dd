/*
 * Restarts the activity's refresh view and, when chooseType is "3", loads the next page of audio.
 */
package com.teldelio.user.ui;

/**
 * MonitoringActivity auto-refresh task
 */
class MonitoringPollTask implements Runnable {
    final MonitoringActivity activity;

    MonitoringPollTask(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.refresh();
        if("3".equals(activity.chooseType)){
            // The page is advanced before loading, so a currentPage of 1 requests page "2".
            activity.currentPage++;
            activity.loadAudioList(false, activity.currentPage + "","0");
        }
    }
}
