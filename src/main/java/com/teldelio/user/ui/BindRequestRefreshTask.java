/*
 * A Runnable that calls refresh on the refreshView of the BindRequestActivity it holds, so a list
 * reload can be posted.
 */
package com.teldelio.user.ui;

/**
 * 刷新列表
 */
class BindRequestRefreshTask implements Runnable {
    final BindRequestActivity activity;

    BindRequestRefreshTask(BindRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.refresh();
    }
}
