package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectedStatusTask implements Runnable {
    final VoiceCallStateListener host;

    ConnectedStatusTask(VoiceCallStateListener host) {
        this.host = host;
    }

    public void run() {
        this.host.activity.getResources().getString(R.string.have_connected_with);
        // Shows the activity's prepared statusMessage in the status text.
        this.host.activity.statusText.setText(this.host.activity.statusMessage);
    }
}
