/*
 * Popup menu handler that opens RobotDeviceInfoActivity with the robot bean under the "robot_obj"
 * key, not "obj" as other handlers use, then dismisses the popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.RobotDeviceInfoActivity;

class RobotInfoClickListener implements View.OnClickListener {
    final RobotPopupManager holder;

    RobotInfoClickListener(RobotPopupManager holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, RobotDeviceInfoActivity.class).putExtra("robot_obj",holder.robotBean));
        holder.popupWindow.dismiss();
    }
}
