/*
 * Shows the connected message in the call status text of the activity held by its
 * VideoCallStateListener host.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectedStatusRunnable implements Runnable {
    final VideoCallStateListener host;

    ConnectedStatusRunnable(VideoCallStateListener host) {
        this.host = host;
    }

    @Override
    public void run() {//双方已经建立连接
        host.activity.callStateText.setText(R.string.have_connected_with);
    }
}
