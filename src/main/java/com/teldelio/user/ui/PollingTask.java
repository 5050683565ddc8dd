/*
 * A Runnable that dismisses the progress dialog of the activity held by its GameInterimCallback.
 */
package com.teldelio.user.ui;

class PollingTask implements Runnable {
    final GameInterimCallback host;

    PollingTask(GameInterimCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.dismissProgressDialog();
    }
}
