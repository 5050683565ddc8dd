/*
 * On click, opens DealServiceActivity with the holder's robot under the "robot_obj" extra, then
 * dismisses the holder's popup so the menu closes behind the new screen.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.DealServiceActivity;

class DealServiceClickListener implements View.OnClickListener {
    final RobotPopup holder; DealServiceClickListener(RobotPopup holder) { this.holder = holder; }
    @Override public void onClick(View view) {
        holder.context.startActivity(new Intent(holder.context, DealServiceActivity.class).putExtra("robot_obj",holder.robot));
        holder.popup.dismiss();
    }
}
