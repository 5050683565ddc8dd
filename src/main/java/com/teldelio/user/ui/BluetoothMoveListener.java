/*
 * Forwards each joystick direction reported by the control surface view to the peer named in the
 * owning control activity, as an order_blutooth_move order message.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.CtrolSurfaceView;

class BluetoothMoveListener implements CtrolSurfaceView.OnMoveListener {

	final RobotCtrolActivity ctrolActivity;
	
	BluetoothMoveListener(RobotCtrolActivity ctrolActivity) {
		this.ctrolActivity = ctrolActivity;
	}

	@Override
	public void onMove(String direction) {
		//接受控制摇杆方向的指定内容从而进行相关控制
		MessageSender.sendOrderMessage("order_blutooth_move", direction, ctrolActivity.peerName);
	}
}
