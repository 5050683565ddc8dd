/*
 * Opens the alarm list for the current robot with request code 4, passing
 * getRobotHuanXinUsername() as "username". It then dismisses the popup menu.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RobotDetailAlarmClickListener implements View.OnClickListener {

    RobotDetailAlarmClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AlarmListActivity.class).putExtra("username", activity.robot.getRobotHuanXinUsername()), 4);
        activity.popupWindow.dismiss();
    }

    final RobotDetailActivity activity;
}
