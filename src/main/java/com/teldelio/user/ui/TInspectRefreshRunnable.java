/*
 * Calls refresh() on the activity's refreshView, so a posted runnable can start the
 * pull-to-refresh.
 */
package com.teldelio.user.ui;

/**
 * TInspectRecordActivity pull to refresh trigger
 */
class TInspectRefreshRunnable implements Runnable {
    final TInspectRecordActivity activity;

    TInspectRefreshRunnable(TInspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.refresh();
    }
}
