/*
 * Send listener for RobotVoiceActivity whose success and error handlers both have empty bodies, so
 * a send result changes nothing.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class RobotVoiceCallback implements MessageSender.MessageSendListener {
	final RobotVoiceActivity activity;

	RobotVoiceCallback(RobotVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onError(int code, String message) {
	}

	@Override
    public void onSuccess() {
	}
}
