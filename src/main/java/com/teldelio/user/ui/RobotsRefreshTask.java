/*
 * Ends the load-more animation of refreshView when run; it loads no data itself.
 */
package com.teldelio.user.ui;

class RobotsRefreshTask
        implements Runnable {

    final RobotsOldActivity activity;

    RobotsRefreshTask(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshView.stopLoadMore();
    }
}
