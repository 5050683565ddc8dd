/*
 * Closes DanceEditActivity's progress dialog once a send ends; an error always finishes the
 * screen, while success finishes it only when result is exactly "0".
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class DanceEditCallback2 implements MessageSender.MessageSendListener {
	final String result;
	final DanceEditActivity activity;

	DanceEditCallback2(DanceEditActivity activity, String result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
    public void onError(int code, String message) {
		this.activity.dismissProgressDialog();
		this.activity.finish();
	}

	@Override
    public void onSuccess() {
		this.activity.dismissProgressDialog();
		if ("0".equals(this.result))
			this.activity.finish();
	}
}
