/*
 * Sends a broadcast with the NRobotDetailActivity usermanager action instead of starting an
 * activity, then dismisses the owning popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

class UserManagerClickListener implements View.OnClickListener {
  final RobotPopup owner;
  UserManagerClickListener(RobotPopup owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.context.sendBroadcast(new Intent("com.teldelio.user.ui.NRobotDetailActivity.usermanager"));
    owner.popup.dismiss();
  }
}
