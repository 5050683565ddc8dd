/*
 * Runs when the ImageUtils callback finishes. It opens AboutEggrobotActivity for a result, passing
 * the static NRobotDetailActivity.robot, its hxusername and head icon, and the current state text.
 * It then sends an electricity order message to the same robot's hxusername.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.MessageSender;

class RobotDetailEditCallback implements ImageUtils.Callback2 {
    final NRobotDetailActivity activity;

    RobotDetailEditCallback(NRobotDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onFinished() {
        // The RESULT_OK with type=delete that AboutEggrobotUnbindCallback sets comes back under
        // request code 7. The static robot must be non-null here.
        activity.startActivityForResult((new Intent(activity, AboutEggrobotActivity.class)).putExtra("username", NRobotDetailActivity.robot.getHxusername()). 
        		putExtra("robot_obj", NRobotDetailActivity.robot).putExtra("robot_head", NRobotDetailActivity.robot.getHeadico()).putExtra("state", 
        				activity.stateText.getText().toString()), 7);
        MessageSender.sendOrderMessage("robot_order_electricity_info", "electricity", NRobotDetailActivity.robot.getHxusername());
    }
}
