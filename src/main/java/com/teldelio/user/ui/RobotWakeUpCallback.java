/*
 * After the wake request succeeds on the server, sends the robot_state_wake_up order to the static
 * robot's hxusername. Errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.MessageSender;

class RobotWakeUpCallback implements BaseActivity.RequestCallback2 {

    final NRobotDetailActivity activity;

    RobotWakeUpCallback(NRobotDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        MessageSender.sendOrderMessage("robot_state_wake", "robot_state_wake_up", NRobotDetailActivity.robot.getHxusername());
    }

    @Override
    public void onError(String msg) {
    }
}
