/*
 * Forwards each direction command from the control pad to the remote user through a charge-checked
 * order send. It also schedules a delayed handler message when the command contains "m02y".
 */
package com.teldelio.user.ui;

import android.os.Message;

import com.teldelio.user.utils.RechargeStatusUtils;
import com.teldelio.user.view.commonview.ControlDirectionView;

class ControlDirectionListener implements ControlDirectionView.MoveListener {
    final NetCtrolNoScreenActivity activity;

    ControlDirectionListener(NetCtrolNoScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(String command) {
        RechargeStatusUtils.sendOrderWithChargeCheck(activity, command,
                activity.remoteUsername, "robot_order_content");
        if (command.contains("m02y")) {

            // Posts a fresh, empty Message to the activity's handler one second later, so its what
            // field is 0.
            activity.handler.sendMessageDelayed(new Message(), 1000);
        }
    }
}
