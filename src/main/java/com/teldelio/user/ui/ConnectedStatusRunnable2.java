package com.teldelio.user.ui;

import com.teldelio.user.R;

/**
 * Sets the call status text to the connected string. It touches a view, so it must run on the UI
 * thread.
 */
class ConnectedStatusRunnable2 implements Runnable {
    final VideoCallStateListener3 outer;

    ConnectedStatusRunnable2(VideoCallStateListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.callStateText.setText(R.string.Are_connected_to_each_other);
    }
}
