/*
 * Opens BluetoothCtrolActivity for the current robot with request code 7, passing its
 * getRobotHuanXinUsername value as "username", and then dismisses popupWindow.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RobotBluetoothClickListener implements View.OnClickListener {

    final RobotDetailActivity activity;

    RobotBluetoothClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(new Intent(this.activity, BluetoothCtrolActivity.class).
                putExtra("username", this.activity.robot.getRobotHuanXinUsername()), 7);
        this.activity.popupWindow.dismiss();
    }
}
