/*
 * Confirm-dialog listener that calls requestControl on RobotDetail_oldActivity once the user
 * confirms.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotDetailAutoReleaseCallback implements DialogUtils.ConfirmListener {

    final RobotDetail_oldActivity activity;

    RobotDetailAutoReleaseCallback(RobotDetail_oldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Argument 2 is passed to requestControl.
        activity.requestControl(2);
    }
}
