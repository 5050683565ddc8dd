/*
 * Opens BindOrderActivity for the popup's robot, passing getEggid() as "robotNo" and
 * getHxusername() as "username", and then dismisses the owning popup window.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.BindOrderActivity;

class BindOrderClickListener implements View.OnClickListener {
  final RobotPopup owner;
  BindOrderClickListener(RobotPopup owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.context.startActivity(
            new Intent(owner.context, BindOrderActivity.class)
                    .putExtra("robotNo", owner.robot.getEggid())
                    .putExtra("username", owner.robot.getHxusername()));
    owner.popup.dismiss();
  }
}
