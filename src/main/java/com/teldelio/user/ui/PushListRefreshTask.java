/*
 * Runnable that ends the refresh animation, clears the shown messages and reloads page 1 of the
 * active list. That is the system list when showingSys is set, otherwise the dk list.
 */
package com.teldelio.user.ui;

class PushListRefreshTask implements Runnable {
    final PushListActivity activity;

    PushListRefreshTask(PushListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.onRefreshComplete();
        if (activity.currentMessages != null) {
            activity.currentMessages.clear();
        }
        if (activity.showingSys) {
            activity.sysPage = 1;
            activity.loadSystemPage(false, activity.sysPage + "");
        } else {
            activity.dkPage = 1;
            activity.loadDkPage(false, activity.dkPage + "");
        }
    }
}
