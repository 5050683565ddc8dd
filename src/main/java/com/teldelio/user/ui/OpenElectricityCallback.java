/*
 * When the image work signals it is finished, this opens the robot's about screen for a result and
 * then asks the robot for its battery data. It reads the static NRobotDetailOldActivity.robot,
 * which must be non-null here.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.MessageSender;

class OpenElectricityCallback implements ImageUtils.Callback2 {
    final NRobotDetailOldActivity activity;

    OpenElectricityCallback(NRobotDetailOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Passes the robot's username, the robot object, its head icon and the current state text;
        // the result comes back with request code 7.
        activity.startActivityForResult(new Intent(activity, AboutEggrobotActivity.class).putExtra(
                "username",NRobotDetailOldActivity.robot.getHxusername()).
                putExtra("robot_obj",NRobotDetailOldActivity.robot).putExtra("robot_head",
                NRobotDetailOldActivity.robot.getHeadico()).putExtra("state", activity.stateText.getText().toString()), 7);
        // The request for electricity info is sent to the same username as the one handed to the
        // new screen.
        MessageSender.sendOrderMessage("robot_order_electricity_info", "electricity",NRobotDetailOldActivity.robot.getHxusername()); // 发送机器人指令(索要电量信息)
    }
}
