/*
 * On dialog confirmation, reloads the robot list of the activity reached through
 * RobotControlCallback3, passing false.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotsLoadCallback2
        implements DialogUtils.ConfirmListener {

    final RobotControlCallback3 callback;

    RobotsLoadCallback2(RobotControlCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        this.callback.activity.loadRobotList(false);
    }
}
