package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * The title bar's right button submits the address, as the sure button does.
 */
class RobotAddressBackListener implements NTitleBarV2.RightClickListener {
    final RobotAddressActivity activity;

    RobotAddressBackListener(RobotAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validateAndSubmit();
    }
}
