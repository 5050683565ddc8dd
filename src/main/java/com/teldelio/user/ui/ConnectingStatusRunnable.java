/*
 * Shows the connecting message in the call status view of the activity held by its
 * CallStateListener3 host.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectingStatusRunnable implements Runnable {
    final CallStateListener3 host;

    ConnectingStatusRunnable(CallStateListener3 host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.callStateView.setText(R.string.Are_connected_to_each_other_monitor_start);
    }
}
