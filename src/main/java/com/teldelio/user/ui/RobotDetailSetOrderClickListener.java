/*
 * Opens SetOrderActivity for the current robot with its robot code under "robotNo", then dismisses
 * the popup menu that held this option.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RobotDetailSetOrderClickListener implements View.OnClickListener {

    RobotDetailSetOrderClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SetOrderActivity.class).
                putExtra("robotNo", activity.robot.getRobotCode()));
        activity.popupWindow.dismiss();
    }

    final RobotDetailActivity activity;
}
