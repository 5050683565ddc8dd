package com.teldelio.user.ui;

/**
 * SendMessageCallback.onError posts this through runOnUiThread so the failure message is shown on
 * the UI thread.
 */
class SendFailureRunnable4 implements Runnable {

	final SendMessageCallback outer$0;

	SendFailureRunnable4(SendMessageCallback sendmessagecallback) {
		super();
		outer$0 = sendmessagecallback;
	}

	@Override
	public void run() {
		outer$0.outer.activity.showToast("\u53D1\u9001\u5931\u8D25");
	}
}
