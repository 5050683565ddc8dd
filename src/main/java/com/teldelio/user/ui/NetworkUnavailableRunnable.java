/*
 * Makes the video call activity's network tip visible with the network-unavailable text. This is
 * the same view that CallErrorRunnable7 writes for call errors.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;

class NetworkUnavailableRunnable implements Runnable {
    private final VideoCallStateListener3 listener;

    NetworkUnavailableRunnable(VideoCallStateListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.networkTipView.setVisibility(View.VISIBLE);
        listener.activity.networkTipView.setText(R.string.network_unavailable);
    }
}
