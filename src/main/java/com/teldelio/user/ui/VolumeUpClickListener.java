package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

//声音按钮点击监听器
class VolumeUpClickListener implements View.OnClickListener {
    final MonitoringActivity activity;

    VolumeUpClickListener(MonitoringActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Each click sends one volume-up order addressed to activity.peerName.
        MessageSender.sendOrderMessage("orderVolume", "orderVolumeUp", activity.peerName);
    }
}
