/*
 * Sets the call screen's title bar text to the fixed connected-with string resource, using the
 * listener's activity.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectedTitleRunnable implements Runnable {

    private final CallStateListener2 owner;

    ConnectedTitleRunnable(CallStateListener2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.titleBar.setTitleText(R.string.have_connected_with);
    }
}
