/*
 * Sets the call state text to the connected-to-each-other string. It touches a view, so it must
 * run on the UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

/**
 * 更新通话状态文本
 */
class ConnectedTextRunnable implements Runnable {

    final VideoCallStateListener owner;

    ConnectedTextRunnable(VideoCallStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.callStateText.setText(R.string.Are_connected_to_each_other);
    }

}
