package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.MessageSender;

/**
 * After the server answers, sends a wake order to the selected robot.
 */
class RobotsWakeCallback implements BaseActivity.RequestCallback {

    final RobotsActivity activity;

    RobotsWakeCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {

        // The egg type is stored before the order is sent. state "4" sends the dormancy wake, any
        // other value sends the normal wake-up.
        activity.selectedRobot.setEggtype(state);
        MessageSender.sendOrderMessageWithCallback("robot_state_wake", "4".equals(state) ? "robot_state_wake_dormancy" : "robot_state_wake_up", activity.selectedRobot.getHxusername(), new RobotStateWakeCallback(this));
    }

    /**
     * Request errors are ignored, so no wake order is sent.
     */
    @Override
    public void onError(String msg) {

    }
}
