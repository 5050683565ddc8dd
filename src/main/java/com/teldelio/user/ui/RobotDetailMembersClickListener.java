/*
 * Popup click handler that opens MembersActivity with the activity's robot as the "obj" extra. It
 * then dismisses the popup window.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RobotDetailMembersClickListener implements View.OnClickListener {
   final RobotDetailActivity activity;

   RobotDetailMembersClickListener(RobotDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.startActivity((new Intent(this.activity, MembersActivity.class)).putExtra("obj", this.activity.robot));
      this.activity.popupWindow.dismiss();
   }
}
