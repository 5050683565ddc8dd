/*
 * Confirm-dialog listener that calls requestControl with argument 1 on RobotDetail_oldActivity
 * when the user confirms.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotDetailRefreshCallback2 implements DialogUtils.ConfirmListener {
    final RobotDetail_oldActivity activity;

    RobotDetailRefreshCallback2(RobotDetail_oldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        activity.requestControl(1);
    }
}
