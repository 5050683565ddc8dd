/*
 * Lowers the robot head light one level per tap and sends the new level as an order message to the
 * robot peer.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

/**
 * 头灯变暗点击监听
 */
class HeadLightDimClickListener implements View.OnClickListener {

    final RobotVideoActivity activity;

    HeadLightDimClickListener(RobotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.headLightLevel >= 0) {
            activity.headLightLevel--;
        }
        // The guard stops the level at -1: from 0 a tap sends head--1, and further taps resend -1.
        MessageSender.sendOrderMessage("order_blutooth_head_light",
                "order_blutooth_head_light_head-" + activity.headLightLevel, activity.peerName);
    }
}
