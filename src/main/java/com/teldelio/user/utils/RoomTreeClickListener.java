/*
 * Opens EggWebviewActivity with the whole robot object under "robot_obj" and the
 * "#/pages/app/room-tree" fragment under "openUrl", then dismisses the owning popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.EggWebviewActivity;

class RoomTreeClickListener implements View.OnClickListener {
  final RobotPopup owner;
  RoomTreeClickListener(RobotPopup owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.context.startActivity(
            new Intent(owner.context, EggWebviewActivity.class)
                    .putExtra("robot_obj", owner.robot)
                    .putExtra("openUrl","#/pages/app/room-tree"));
    owner.popup.dismiss();
  }
}
