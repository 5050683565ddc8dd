/*
 * Opens CtrolTextActivity for a result with request code 6, passing the robot's
 * getRobotHuanXinUsername value as "username", then dismisses the activity's popupWindow.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RobotDetailTextClickListener implements View.OnClickListener {
  final RobotDetailActivity activity;

  RobotDetailTextClickListener(final RobotDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.startActivityForResult(new Intent(activity, CtrolTextActivity.class).putExtra("username", activity.robot.getRobotHuanXinUsername()), 6);
    activity.popupWindow.dismiss();
  }
}
