/*
 * On dialog confirmation, calls RobotsActivity.refreshRobotStatus with true and "1", but only when
 * the owning activity has a selectedRobot.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotsCallback
        implements DialogUtils.ConfirmListener {

    final RobotControlCallback3 callback;

    RobotsCallback(RobotControlCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (this.callback.activity.selectedRobot != null) {
            RobotsActivity.refreshRobotStatus(this.callback.activity, true, "1");
        }
    }
}
