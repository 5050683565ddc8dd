package com.teldelio.user.ui;

/**
 * Runnable that calls goHome on the activity it reaches through the host callback.
 */
class DelayedRefreshTask implements Runnable {
    final MonitoringCallback3 host;

    DelayedRefreshTask(MonitoringCallback3 host) {
        this.host = host;
    }

    public void run() {
        this.host.activity.goHome();
    }
}
