/*
 * Opens KGBindActivity with only the robot's getHxusername() value under the "username" extra,
 * then dismisses the RobotPopup that owns this listener.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.KGBindActivity;

class DialogBindClickListener implements View.OnClickListener {
  final RobotPopup owner;
  DialogBindClickListener(RobotPopup owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.context.startActivity(
            new Intent(owner.context, KGBindActivity.class)
                    .putExtra("username", owner.robot.getHxusername()));
    owner.popup.dismiss();
  }
}
