package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

/**
 * A long press on the robot's state opens the volume and brightness settings of the robot.
 */
class RobotDetailLongClickListener implements View.OnLongClickListener {
    final NRobotDetailActivity activity;

    RobotDetailLongClickListener(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("hxusername", NRobotDetailActivity.robot.getHxusername()));
        return false;
    }
}
