package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the text control screen for the robot, then closes the popup menu.
 */
class RobotDetailCtrolTextClickListener implements View.OnClickListener {
    final RobotDetailActivity activity;

    RobotDetailCtrolTextClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ControlTextActivity.class)
                .putExtra("username", activity.robot.getRobotHuanXinUsername()));
        activity.popupWindow.dismiss();
    }
}
