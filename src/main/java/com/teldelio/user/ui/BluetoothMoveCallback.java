/*
 * Forwards each direction reported by the control surface as one "order_blutooth_move" order
 * message addressed to the activity's peerName.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.CtrolSurfaceView;

class BluetoothMoveCallback
        implements CtrolSurfaceView.OnMoveListener {

    final NetCtrolSingleScreenActivity activity;

    BluetoothMoveCallback(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(String direction) {
        MessageSender.sendOrderMessage("order_blutooth_move", direction, this.activity.peerName);
    }
}
