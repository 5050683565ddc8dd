/*
 * Turns the result of the play-resource order into a fixed success or failure toast. The activity
 * is reached through the runnable's owner chain, and both toasts are posted with runOnUiThread so
 * they run on the UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SendResultListener implements MessageSender.MessageSendListener {

	final SendPlayResourceRunnable runnable;

	SendResultListener(SendPlayResourceRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void onSuccess() {
		runnable.outer.owner.owner.activity.runOnUiThread(() -> runnable.outer.owner.owner.activity.showToastMessage("\u53D1\u9001\u6210\u529F"));
	}

	@Override
	public void onError(int code, String error) {
		runnable.outer.owner.owner.activity.runOnUiThread(() -> runnable.outer.owner.owner.activity.showToastMessage("\u53D1\u9001\u5931\u8D25"));
	}
}
