/*
 * Callback that runs once the image helper finishes. It opens AboutEggrobotActivity for a result,
 * then sends the robot an electricity info order.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.MessageSender;

class NRobotDetailMenuListener implements ImageUtils.Callback2 {
    final NRobotDetailActivity activity;

    NRobotDetailMenuListener(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The robot comes from the static NRobotDetailActivity.robot, so that field must be set
        // before this fires. The current state label text is passed along, and request code 7
        // identifies the return.
        activity.startActivityForResult(new Intent(activity, AboutEggrobotActivity.class)
                .putExtra("username", NRobotDetailActivity.robot.getHxusername())
                .putExtra("robot_obj", NRobotDetailActivity.robot)
                .putExtra("robot_head", NRobotDetailActivity.robot.getHeadico())
                .putExtra("state", activity.stateText.getText().toString()), 7);
        // The order goes to the robot's hxusername right after the launch and does not wait for
        // the new screen.
        MessageSender.sendOrderMessage("robot_order_electricity_info", "electricity",
                NRobotDetailActivity.robot.getHxusername());
    }
}
