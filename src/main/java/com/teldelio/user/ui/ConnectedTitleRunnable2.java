/*
 * Runnable that sets the title of the listener's activity to the string resource for being
 * connected to each other.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectedTitleRunnable2 implements Runnable {
    final CallStateListener4 listener;

    ConnectedTitleRunnable2(CallStateListener4 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.titleBar.setTitleText(R.string.Are_connected_to_each_other);
    }
}
