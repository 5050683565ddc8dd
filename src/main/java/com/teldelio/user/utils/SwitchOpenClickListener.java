/*
 * Opens the switch-open screen for the popup's current robot, passing its chat username and
 * permission type, then closes the popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.SwitchOpenActivity;

class SwitchOpenClickListener implements View.OnClickListener {
    final RobotPopup popup;
    SwitchOpenClickListener(RobotPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        // Both values come from popup.robot at click time, so they follow the robot stored by the
        // latest show.
        popup.context.startActivity(new Intent(popup.context, SwitchOpenActivity.class)
                .putExtra("username", popup.robot.getHxusername())
                .putExtra("permission_type", popup.robot.getPermission_type()));
        popup.popup.dismiss();
    }
}
