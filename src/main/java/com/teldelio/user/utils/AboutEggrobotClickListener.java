/*
 * Click handler for a menu entry: it closes the RobotMenuPopup it belongs to, then opens
 * AboutEggrobotActivity with the robot passed as the "robot_obj" extra.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.AboutEggrobotActivity;

/**
 * Description : 关于
 */
class AboutEggrobotClickListener implements View.OnClickListener {

    final RobotMenuPopup menu;
    final Activity activity;
    final NRobotBean robot;

    AboutEggrobotClickListener(RobotMenuPopup menu, Activity activity, NRobotBean robot) {
        this.menu = menu;
        this.activity = activity;
        this.robot = robot;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so it is already closed even if starting the activity
        // fails.
        menu.dismissMenu();
        activity.startActivity(new Intent(activity, AboutEggrobotActivity.class).putExtra("robot_obj", robot));
    }
}
