/*
 * Relays the outcome of a message send to InitiationActivity: success posts an InitiationRunnable
 * onto the UI thread, and an error re-enables the normal button.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class InitiationCallbackAdapter implements MessageSender.MessageSendListener {
	final InitiationActivity activity;

	InitiationCallbackAdapter(InitiationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new InitiationRunnable(this));
	}

	@Override
	public void onError(int code, String error) {
		activity.normalButton.setEnabled(true);
	}
}
