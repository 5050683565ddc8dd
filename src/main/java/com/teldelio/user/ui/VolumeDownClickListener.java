package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class VolumeDownClickListener implements View.OnClickListener {
    final MonitoringActivity activity;

    VolumeDownClickListener(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap sends one volume-down order to the account in peerName.
        MessageSender.sendOrderMessage("orderVolume", "orderVolumeDown", this.activity.peerName);
    }
}
