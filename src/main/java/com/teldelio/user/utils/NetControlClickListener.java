/*
 * Opens NetCtrolNoScreenActivity with the robot's getHxusername() value as the "username" extra,
 * then dismisses the RobotPopup that owns this listener.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.NetCtrolNoScreenActivity;

class NetControlClickListener implements View.OnClickListener {
  final RobotPopup owner;
  NetControlClickListener(RobotPopup owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.context.startActivity(
            new Intent(owner.context, NetCtrolNoScreenActivity.class)
                    .putExtra("username", owner.robot.getHxusername()));
    owner.popup.dismiss();
  }
}
