/*
 * Footer pull-up handler step that closes the footer spinner and loads the next page of the list
 * currently shown.
 */
package com.teldelio.user.ui;

class PushPageRunnable implements Runnable {

    private final PushListActivity activity;

    PushPageRunnable(PushListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshView.onFooterRefreshComplete();
        // The system and other lists keep separate page counters; the counter is raised before the
        // call, so the new page number is what gets requested.
        if (activity.showingSys) {
            activity.sysPage++;
            activity.loadSystemPage(false, activity.sysPage + "");
        } else {
            activity.dkPage++;
            activity.loadDkPage(false, activity.dkPage + "");
        }
    }
}
