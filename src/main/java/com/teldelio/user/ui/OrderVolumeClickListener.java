/*
 * Each tap sends one orderVolume/orderVolumeUp command to the activity's peerName; nothing is kept
 * between taps.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class OrderVolumeClickListener implements View.OnClickListener {
    final CognitiveEnlightenActivity activity;
    OrderVolumeClickListener(CognitiveEnlightenActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        MessageSender.sendOrderMessage("orderVolume","orderVolumeUp",activity.peerName);
    }
}
