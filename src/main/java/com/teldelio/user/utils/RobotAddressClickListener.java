/*
 * Opens the robot address screen with the popup's current robot under the "obj" key, then closes
 * the popup. The robot is read at click time, not when the handler was built.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.RobotAddressActivity;

class RobotAddressClickListener implements View.OnClickListener {
    final RobotPopup popup;
    RobotAddressClickListener(RobotPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        popup.context.startActivity(new Intent(popup.context, RobotAddressActivity.class)
                .putExtra("obj", popup.robot));
        popup.popup.dismiss();
    }
}
