package com.teldelio.user.ui;

/**
 * Empties the typed text after MonitoringCallback's successful send; it changes a view, so it runs
 * on the UI thread.
 */
class ClearInputRunnable implements Runnable {
    final MonitoringCallback owner;

    ClearInputRunnable(MonitoringCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.sendEditText.setText("");
    }
}
