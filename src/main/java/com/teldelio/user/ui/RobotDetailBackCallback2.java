package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.DialogUtils;

/**
 * Confirms leaving the robot detail screen: the caller hears how it was left, and the control of
 * the robot is given back (the release callback closes the screen).
 */
class RobotDetailBackCallback2 implements DialogUtils.ConfirmListener {
    final NRobotDetailActivity activity;

    RobotDetailBackCallback2(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (NRobotDetailActivity.permissionFlag) {
            activity.setResult(NRobotDetailActivity.RESULT_OK, new Intent().putExtra("type", "permissions").putExtra("robot_obj", NRobotDetailActivity.robot));
        } else {
            NRobotDetailActivity.robot.setEggtype("1");
            activity.setResult(NRobotDetailActivity.RESULT_OK, new Intent().putExtra("type", "normalBack").putExtra("robot_obj", NRobotDetailActivity.robot));
        }
        activity.cancelControl();
    }
}
