package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;

/**
 * Shows the network-unavailable tip. The view belongs to the activity held by
 * VideoCallStateListener3.
 */
class NetworkUnavailableRunnable implements Runnable {
    private final VideoCallStateListener3 activity;

    NetworkUnavailableRunnable(VideoCallStateListener3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.networkTipView.setVisibility(View.VISIBLE);
        activity.activity.networkTipView.setText(R.string.network_unavailable);
    }
}
