/*
 * Confirm handler for a robot state prompt. It cancels the activity's send timer, dismisses its
 * progress dialog, sets eggtype to "1" if a robot is selected, and then refreshes the robot list.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

//蛋状态提示
class RobotsStateListener implements DialogUtils.ConfirmListener {
    final RobotsActivity.BreakControlReceiver receiver;

    RobotsStateListener(RobotsActivity.BreakControlReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConfirm() {
        receiver.activity.cancelSendTimer();
        receiver.activity.dismissProgressDialog();
        if (receiver.activity.selectedRobot != null)
            receiver.activity.selectedRobot.setEggtype("1");
        receiver.activity.refreshRobots();
    }
}
