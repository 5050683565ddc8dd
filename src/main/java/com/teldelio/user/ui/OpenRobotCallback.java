/*
 * Reports a successful message send back to the robot detail screen by posting a
 * RobotDetailBackRunnable onto the UI thread of the activity held by the given ReceiverHandler;
 * onError does nothing.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class OpenRobotCallback implements MessageSender.MessageSendListener {

	final NRobotDetailOldActivity.ReceiverHandler receiverHandler;

	OpenRobotCallback(NRobotDetailOldActivity.ReceiverHandler receiverHandler) {
		this.receiverHandler=receiverHandler;
	}

	@Override public void onSuccess() {
		receiverHandler.activity.runOnUiThread(new RobotDetailBackRunnable(this));
	}

	@Override public void onError(int code, String error) {

	}
}
