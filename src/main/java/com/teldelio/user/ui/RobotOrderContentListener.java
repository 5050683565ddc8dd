/*
 * Forwards each direction command from a ControlMoveView, unchanged, as a robot_order_content
 * order message to the peer named by the activity's peerName.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.ControlMoveView;

class RobotOrderContentListener implements ControlMoveView.MoveListener {

    final InitiationActivity activity;

    RobotOrderContentListener(InitiationActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCommand(String dircetion) {
        MessageSender.sendOrderMessage("robot_order_content", dircetion, activity.peerName);
    }
}
