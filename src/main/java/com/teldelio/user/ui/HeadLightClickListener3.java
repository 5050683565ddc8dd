package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class HeadLightClickListener3 implements View.OnClickListener {

    final NetCtrolSingleScreenActivity activity;

    HeadLightClickListener3(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 头灯等级加一，最高为8
        activity.headLightLevel = activity.headLightLevel < 8 ? activity.headLightLevel + 1 : activity.headLightLevel;
        // headLightLevel serves as the light level. For example, level 3 sends
        // "order_blutooth_head_light_head-3", and at 8 each click resends 8.
        MessageSender.sendOrderMessage("order_blutooth_head_light", "order_blutooth_head_light_head-" + activity.headLightLevel, activity.peerName);
    }
}
