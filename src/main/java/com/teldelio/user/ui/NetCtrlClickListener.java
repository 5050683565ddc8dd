package com.teldelio.user.ui;

import android.view.View;

class NetCtrlClickListener
        implements android.view.View.OnClickListener {

    final NetCtrolSingleScreenActivity activity;

    NetCtrlClickListener(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click only toggles the microphone mute; the screen stays open.
        this.activity.toggleMute();
    }
}
