/*
 * Writes a call error into the video call activity's network tip view. It makes the view visible
 * and picks the text by error: the no-call-data string for ERROR_NO_DATA, and the network-unstable
 * string for every other error.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;

class CallErrorRunnable7 implements Runnable {
    private final VideoCallStateListener3 listener;
    private final EMCallStateChangeListener.CallError error;

    CallErrorRunnable7(VideoCallStateListener3 listener, EMCallStateChangeListener.CallError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        listener.activity.networkTipView.setVisibility(View.VISIBLE);
        if (error == EMCallStateChangeListener.CallError.ERROR_NO_DATA) {
            listener.activity.networkTipView.setText(R.string.no_call_data);
        } else {
            listener.activity.networkTipView.setText(R.string.network_unstable);
        }
    }
}
