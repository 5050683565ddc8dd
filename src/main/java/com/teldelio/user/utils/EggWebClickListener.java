/*
 * Click handler that closes its RobotMenuPopup and opens EggWebviewActivity for the robot, with
 * "openUrl" set to the "#/pages/app/main" route.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.EggWebviewActivity;

class EggWebClickListener implements View.OnClickListener {

    final RobotMenuPopup menu;
    final NRobotBean robot;

    EggWebClickListener(RobotMenuPopup menu, NRobotBean robot) {
        this.menu = menu;
        this.robot = robot;
    }

    @Override
    public void onClick(View v) {
        menu.dismissMenu();
        // The popup's own context field starts the activity, because this listener keeps no
        // Activity of its own.
        menu.context.startActivity(new Intent(menu.context, EggWebviewActivity.class).putExtra("robot_obj", robot).putExtra("openUrl", "#/pages/app/main"));
    }
}
