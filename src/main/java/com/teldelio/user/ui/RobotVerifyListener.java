/*
 * Handles success of a request to release control of a robot. If both a current user and a current
 * robot exist, it sends a robot_verify_ctrol order to the robot's hx user name, marks the robot's
 * eggtype as "1", and then refreshes the robot list. Failures are only logged.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

/**
 * 释放机器人控制权的请求回调
 */
class RobotVerifyListener implements BaseActivity.RequestCallback {
    final RobotsOldActivity activity;

    RobotVerifyListener(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        if (BaseActivity.currentUser != null && activity.currentRobot != null) {
            // The order text is the phone plus "-release"; a phone of 123 gives "123-release".
            MessageSender.sendOrderMessage("robot_verify_ctrol",
                    BaseActivity.currentUser.getPhone() + "-" + "release",
                    activity.currentRobot.getHxusername());
            activity.currentRobot.setEggtype("1");
        }
        // Runs even when the user or robot is null, so the list refreshes after any success.
        activity.refreshRobots();
    }

    @Override
    public void onError(String error) {
        LogUtils.error(BaseActivity.tag, "列表页面释放控制权失败");
    }
}
