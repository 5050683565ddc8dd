/*
 * When run, empties the sendEditText of the activity reached through its MonitoringCallback2
 * owner.
 */
package com.teldelio.user.ui;

class ClearInputTask implements Runnable {
    final MonitoringCallback2 owner;

    ClearInputTask(MonitoringCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.sendEditText.setText("");
    }
}
