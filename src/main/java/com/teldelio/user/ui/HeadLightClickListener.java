/*
 * Raises the head light level by one per click, up to 8, and sends the level to the peer as an
 * order message.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

/**
 * 头灯点击回调
 */
class HeadLightClickListener implements View.OnClickListener {
    final RobotVideoActivity activity;

    HeadLightClickListener(RobotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At 8 the level stays the same but the order is still sent. For example, from 7 a click
        // sends head-8, and later clicks send head-8 again.
        if (activity.headLightLevel < 8) {
            activity.headLightLevel++;
        }
        MessageSender.sendOrderMessage("order_blutooth_head_light", "order_blutooth_head_light_head-" + activity.headLightLevel, activity.peerName);
    }
}
