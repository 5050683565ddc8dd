/*
 * Opens AtmosphereActivity with request code 5, passing the robot's HuanXin username under
 * "username". It then dismisses the activity's popupWindow.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

/**
 * RobotDetailActivity atmosphere click listener
 */
class RobotDetailAtmosphereClickListener implements View.OnClickListener {
    final RobotDetailActivity activity;

    RobotDetailAtmosphereClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(
                new Intent(activity,
                        AtmosphereActivity.class).putExtra("username",
                        activity.robot.getRobotHuanXinUsername()), 5);
        activity.popupWindow.dismiss();
    }
}
