/*
 * Runs when the sleep confirmation is accepted. It stops the pending send timer, dismisses the
 * progress dialog, sets the selected robot's type to 4 and its message to sleep, and then
 * refreshes the robot list.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

/**
 * 休眠确认回调
 */
class RobotSleepCallback implements DialogUtils.ConfirmListener {

    final RobotsActivity.BreakControlReceiver receiver;

    RobotSleepCallback(RobotsActivity.BreakControlReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConfirm() {
        receiver.activity.cancelSendTimer();
        receiver.activity.dismissProgressDialog();
        // With no selected robot the state change is skipped, but the list is still refreshed.
        if (receiver.activity.selectedRobot != null) {
            receiver.activity.selectedRobot.setEggtype("4");
            receiver.activity.selectedRobot.setMsg("睡眠");
        }
        receiver.activity.refreshRobots();
    }
}
