/*
 * When run, tells the bind request activity's refreshView that its refresh has completed.
 */
package com.teldelio.user.ui;

class BindRetryRunnable implements Runnable {
    final BindRequestActivity activity;

    BindRetryRunnable(BindRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshView.completeRefresh();
    }
}
