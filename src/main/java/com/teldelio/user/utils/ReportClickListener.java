/*
 * Click handler for the report entry: it always closes the RobotMenuPopup, then either opens
 * EggWebviewActivity on the "#/pages/app/report" route or shows a toast.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.EggWebviewActivity;

class ReportClickListener implements View.OnClickListener {

    final RobotMenuPopup menu;
    final NRobotBean robot;
    final Activity activity;

    ReportClickListener(RobotMenuPopup menu, NRobotBean robot, Activity activity) {
        this.menu = menu;
        this.robot = robot;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        menu.dismissMenu();

//  非管理员不可打开 报表中心
        if (!"0".equals(robot.getRoleid())) {
            Toast.makeText(activity, "管理员权限才可打开", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(new Intent(activity, EggWebviewActivity.class).putExtra("robot_obj", robot).putExtra("openUrl", "#/pages/app/report"));
        }
    }
}
