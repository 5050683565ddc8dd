package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the single-screen network control of the robot, then closes the popup menu.
 */
class OpenControlClickListener implements View.OnClickListener {
    final RobotDetailActivity activity;

    OpenControlClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NetCtrolSingleScreenActivity.class)
                .putExtra("username", activity.robot.getRobotHuanXinUsername()));
        activity.popupWindow.dismiss();
    }
}
