/*
 * Click handler that closes its RobotMenuPopup and opens AlarmListActivity, passing the robot's
 * getHxusername() value as "username" and the whole robot as "robot_obj".
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.AlarmListActivity;

class AlarmListClickListener implements View.OnClickListener {

    final RobotMenuPopup menu;
    final Activity activity;
    final NRobotBean robot;

    AlarmListClickListener(RobotMenuPopup menu, Activity activity, NRobotBean robot) {
        this.menu = menu;
        this.activity = activity;
        this.robot = robot;
    }

    @Override
    public void onClick(View v) {
        menu.dismissMenu();
        // robot must be non-null here, because getHxusername() is called on it while the intent is
        // built.
        activity.startActivity(new Intent(activity, AlarmListActivity.class).putExtra("username", robot.getHxusername()).putExtra("robot_obj", robot));
    }

}
