/*
 * Runnable that sets the video call's state text to the connected-to-each-other string resource.
 * It touches a view, so it must run on the UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectedStatusRunnable2 implements Runnable {
    final VideoCallStateListener3 host;

    ConnectedStatusRunnable2(VideoCallStateListener3 host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.callStateText.setText(R.string.Are_connected_to_each_other);
    }
}
