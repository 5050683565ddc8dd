/*
 * Calls requestControl(1) on the robot detail activity when the user confirms the dialog this
 * listener belongs to.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotDetailRefreshCallback implements DialogUtils.ConfirmListener {
    private final RobotDetailActivity activity;

    RobotDetailRefreshCallback(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestControl(1);
    }
}
