/*
 * On click, requests the QR code again for the activity's current robot egg id, with true as the
 * first argument.
 */
package com.teldelio.user.ui;

import android.view.View;

class RobotAccountRefreshListener implements View.OnClickListener {

    final RobotAccountActivity activity;

    RobotAccountRefreshListener(RobotAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestQrCode(true, activity.robot.getEggid());
    }
}
