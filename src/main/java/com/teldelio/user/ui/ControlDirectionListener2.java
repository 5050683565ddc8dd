package com.teldelio.user.ui;

import com.teldelio.user.utils.RechargeStatusUtils;
import com.teldelio.user.view.commonview.ControlDirectionView;

class ControlDirectionListener2 implements ControlDirectionView.MoveListener {

    final CognitiveEnlightenActivity activity;

    ControlDirectionListener2(CognitiveEnlightenActivity activity) {
        this.activity=activity;
    }

    /**
     * Every direction command goes through sendOrderWithChargeCheck to peerName as
     * "robot_order_content".
     */
    @Override
    public void onCommand(String command) {
        RechargeStatusUtils.sendOrderWithChargeCheck(activity.activityRef,command, activity.peerName, "robot_order_content");
    }
}
