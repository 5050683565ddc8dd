/*
 * Restarts the track list from the first page. It stops the refresh indicator, clears
 * displayedTracks if present, resets page to 1 and loads tracks for albumId with the last argument
 * false.
 */
package com.teldelio.user.ui;

class ResourceReloadTask
        implements Runnable {

    final NResourceClassifyActivity activity;

    ResourceReloadTask(NResourceClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshView.stopRefresh();
        if (this.activity.displayedTracks != null) {
            this.activity.displayedTracks.clear();
        }

        this.activity.page = 1;

        this.activity.loadTracks(this.activity.albumId, "" + this.activity.page, this.activity.pageSize, false);
    }
}
