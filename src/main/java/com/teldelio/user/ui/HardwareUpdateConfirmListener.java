/*
 * Dialog button listener that sends an orderVolume order with the value updateHardwareProgram to
 * the robot held in NRobotDetailActivity's static robot field, for any button index passed in.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

import com.teldelio.user.utils.MessageSender;

class HardwareUpdateConfirmListener implements DialogInterface.OnClickListener {
    final NRobotDetailActivity.RobotOrderReceiver item;

    HardwareUpdateConfirmListener(NRobotDetailActivity.RobotOrderReceiver item) {
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {
        MessageSender.sendOrderMessage("orderVolume", "updateHardwareProgram", NRobotDetailActivity.robot.getHxusername());
    }
}
