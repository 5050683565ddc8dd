package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class PasswordCallback implements BaseActivity.RequestCallback {

	final NFixRobotPsdActivity activity;
	
	PasswordCallback(NFixRobotPsdActivity activity) {
		this.activity = activity;
	}
	
		@Override
		public void onSuccess(String content, String encode, String msgType) {
			activity.finish();
		}

		@Override
		public void onError(String errorMessage) {
			// Success closes the screen; a failure shows the server's error message in hintText.
			activity.hintText.setText(errorMessage);
		}
	}
