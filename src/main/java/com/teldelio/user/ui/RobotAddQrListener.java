/*
 * Once ImageUtils reports it has finished, starts CaptureActivity for a result with request code
 * 1. RobotAddActivity must match code 1 to receive the scan.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.zbar.CaptureActivity;

class RobotAddQrListener implements ImageUtils.Callback2 {

    final RobotAddActivity activity;

    RobotAddQrListener(RobotAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 1);
    }
}
