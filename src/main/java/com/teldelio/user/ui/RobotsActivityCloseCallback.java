/*
 * When the force-control dialog is confirmed, it stops the send timer, hides progress, sets
 * eggtype "3" on the selected robot if there is one, and reloads the robot list.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotsActivityCloseCallback implements DialogUtils.ConfirmListener {
    final RobotsActivity.AdminForceControlReceiver owner;

    RobotsActivityCloseCallback(RobotsActivity.AdminForceControlReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        this.owner.outer.cancelSendTimer();
        this.owner.outer.dismissProgressDialog();
        if (this.owner.outer.selectedRobot != null) {
            this.owner.outer.selectedRobot.setEggtype("3");
        }
        this.owner.outer.refreshRobots();
    }
}
