/*
 * Lowers the head-light level held by NetCtrolSingleScreenActivity and sends the new level to the
 * peer as a head-light order.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

/**
 * NetCtrolSingleScreenActivity light decrement click
 */
class NetCtrolLightDecrementListener implements View.OnClickListener {
    final NetCtrolSingleScreenActivity activity;

    NetCtrolLightDecrementListener(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The level only drops while it is 0 or more, so 0 becomes -1 and -1 stays -1. The message
        // is sent on every click; for example, level 2 sends "order_blutooth_head_light_head-1".
        if (activity.headLightLevel >= 0) {
            activity.headLightLevel--;
        }
        MessageSender.sendOrderMessage("order_blutooth_head_light",
                "order_blutooth_head_light_head"
                        + "-"
                        + activity.headLightLevel, activity.peerName
        );
    }
}
