/*
 * Ends the header refresh and requests the next page of tracks for the current album. The page
 * counter is advanced before the request, so after page 1 the request is for page 2.
 */
package com.teldelio.user.ui;

class NResourceClassifyRetryRunnable implements Runnable {
    final NResourceClassifyActivity activity;

    NResourceClassifyRetryRunnable(NResourceClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.onHeaderRefreshComplete();
        activity.page++;
        activity.loadTracks(activity.albumId, "" + activity.page, activity.pageSize, false);
    }
}
