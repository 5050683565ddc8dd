/*
 * Callback run when ImageUtils reports onFinished. It opens the about-robot screen for a result
 * with the robot's chat username, object, head icon and current state text, then sends an
 * electricity info order message to that robot's username.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.MessageSender;

class RobotDetailElectricityListener implements ImageUtils.Callback2 {

    final NRobotDetailActivity activity;

    RobotDetailElectricityListener(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The static NRobotDetailActivity.robot must be non-null here. The state extra copies the
        // label text at this moment, and request code 7 marks the returning result.
        activity.startActivityForResult(new Intent(activity, AboutEggrobotActivity.class)
                .putExtra("username", NRobotDetailActivity.robot.getHxusername())
                .putExtra("robot_obj", NRobotDetailActivity.robot)
                .putExtra("robot_head", NRobotDetailActivity.robot.getHeadico())
                .putExtra("state", activity.stateText.getText().toString()), 7);
        MessageSender.sendOrderMessage("robot_order_electricity_info", "electricity",
                NRobotDetailActivity.robot.getHxusername());
    }
}
