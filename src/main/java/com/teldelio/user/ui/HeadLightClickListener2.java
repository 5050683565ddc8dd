/*
 * Raises the head light level by one, up to a cap of 8, then sends the level to the peer as a
 * Bluetooth order.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class HeadLightClickListener2 implements View.OnClickListener {
    final RobotCtrolActivity activity;

    HeadLightClickListener2(RobotCtrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        // At 8 the level stays put but the order is still sent, so it repeats
        // "order_blutooth_head_light_head-8".
        if(activity.headLightLevel<8){
            activity.headLightLevel++;
        }
        MessageSender.sendOrderMessage("order_blutooth_head_light", "order_blutooth_head_light_head-"+activity.headLightLevel, activity.peerName);
    }
}
