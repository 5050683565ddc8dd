package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

/**
 * The title bar's right button asks the robot for its device info again.
 */
class DeviceInfoBackListener implements NTitleBar.RightClickListener {
    final RobotDeviceInfoActivity activity;

    DeviceInfoBackListener(RobotDeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        activity.requestDeviceInfo();
    }
}
