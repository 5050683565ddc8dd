/*
 * On confirm in a dialog, asks the owning callback's activity to reload the robot list, passing
 * false.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotsCallbackListener implements DialogUtils.ConfirmListener {
    final RobotControlCallback3 owner;

    RobotsCallbackListener(RobotControlCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.loadRobotList(false);
    }
}
