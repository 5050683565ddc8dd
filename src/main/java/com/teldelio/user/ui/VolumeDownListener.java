/*
 * Click handler that sends orderVolumeDown as an orderVolume message to the peer named by the
 * activity's peerName.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class VolumeDownListener implements View.OnClickListener {
    final CognitiveEnlightenActivity activity;

    VolumeDownListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MessageSender.sendOrderMessage("orderVolume", "orderVolumeDown", activity.peerName);
    }
}
