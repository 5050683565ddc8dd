/*
 * Opens NetCtrolNoScreenActivity for the current robot with request code 8, passing its
 * getRobotHuanXinUsername value as "username", and then dismisses the popup window.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RobotNoScreenClickListener implements View.OnClickListener {

    final RobotDetailActivity activity;

    RobotNoScreenClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, NetCtrolNoScreenActivity.class).
                putExtra("username", activity.robot.getRobotHuanXinUsername()), 8);
        this.activity.popupWindow.dismiss();
    }
}
