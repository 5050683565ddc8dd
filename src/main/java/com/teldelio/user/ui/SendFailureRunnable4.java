/*
 * Shows a fixed failure toast on the monitoring activity. SendMessageCallback posts it to the UI
 * thread.
 */
package com.teldelio.user.ui;

class SendFailureRunnable4 implements Runnable {

	final SendMessageCallback callback;

	SendFailureRunnable4(SendMessageCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.outer.activity.showToast("\u53D1\u9001\u5931\u8D25");
	}
}
