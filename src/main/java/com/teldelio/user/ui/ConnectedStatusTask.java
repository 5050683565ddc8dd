/*
 * Runnable that sets the host listener's activity call-state text to the have_connected_with
 * string resource; it touches a view, so it has to run on the UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectedStatusTask implements Runnable {
    final VoiceCallStateListener host;

    ConnectedStatusTask(VoiceCallStateListener host) {
        this.host = host;
    }

    public void run() {
        String statusMessage = this.host.activity.getResources().getString(R.string.have_connected_with);
        this.host.activity.callStateText.setText(statusMessage);
    }
}
