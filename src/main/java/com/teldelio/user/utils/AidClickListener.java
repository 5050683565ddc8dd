/*
 * Opens AidActivity for the popup's robot, passing its getEggid() value under the "robotNo" extra,
 * and then dismisses the owning popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.AidActivity;

class AidClickListener implements View.OnClickListener {
  final RobotPopup owner;
  AidClickListener(RobotPopup owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.context.startActivity(
            new Intent(owner.context, AidActivity.class)
                    .putExtra("robotNo", owner.robot.getEggid()));
    owner.popup.dismiss();
  }
}
