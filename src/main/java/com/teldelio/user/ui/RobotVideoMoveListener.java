/*
 * Forwards each direction reported by the control surface as an order_blutooth_move order message
 * to the peer named by the video activity's peerName.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.CtrolSurfaceView;

class RobotVideoMoveListener implements CtrolSurfaceView.OnMoveListener {
    final RobotVideoActivity activity;

    RobotVideoMoveListener(RobotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(String direction) {
        MessageSender.sendOrderMessage("order_blutooth_move", direction, this.activity.peerName);
    }
}
