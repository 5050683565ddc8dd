/*
 * Handles a click that lowers the activity's head-light level by one and sends an order message
 * with the new level to the activity's peerName.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class HeadLightDecreaseListener implements View.OnClickListener {
    final RobotCtrolActivity activity;

    HeadLightDecreaseListener(RobotCtrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Decrements while the level is 0 or more, so 0 becomes -1 and the message ends with
        // "head--1"; once below zero the level stays put and is sent again.
        if (activity.headLightLevel >= 0) {
            activity.headLightLevel--;
        }

        MessageSender.sendOrderMessage("order_blutooth_head_light", "order_blutooth_head_light_head-" + activity.headLightLevel, activity.peerName);
    }
}
