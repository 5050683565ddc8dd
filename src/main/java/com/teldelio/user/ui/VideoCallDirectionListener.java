/*
 * Forwards each direction command from the video call's control pad to the peer as a
 * robot_order_content order. It goes through RechargeStatusUtils.sendOrderWithChargeCheck with the
 * current activity and peer name.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.RechargeStatusUtils;
import com.teldelio.user.view.commonview.ControlDirectionView;

class VideoCallDirectionListener implements ControlDirectionView.MoveListener {

    VideoCallDirectionListener(NVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(String command) {
        RechargeStatusUtils.sendOrderWithChargeCheck(activity.currentActivity, command, activity.peerName, "robot_order_content");
    }

    final NVideoCallActivity activity;
}
