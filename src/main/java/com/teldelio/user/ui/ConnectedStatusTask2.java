/*
 * A Runnable that sets the call status label on the activity of the VoiceCallStateListener2 it
 * holds to the have_connected_with string.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

/**
 * 已经建立连接
 */
class ConnectedStatusTask2 implements Runnable {
    final VoiceCallStateListener2 holder;

    ConnectedStatusTask2(VoiceCallStateListener2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        String callingString = holder.activity.getResources().getString(R.string.have_connected_with);
        holder.activity.callStateText.setText(callingString);
    }
}
