/*
 * Closes the robot password screen when the request succeeds, and shows the error message in the
 * screen's hint text when it fails.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class PasswordCallback implements BaseActivity.RequestCallback {

	final NFixRobotPsdActivity activity;
	
	PasswordCallback(NFixRobotPsdActivity activity) {
		this.activity = activity;
	}
	
		@Override
		public void onSuccess(String data, String msg, String state) {
			activity.finish();
		}

		@Override
		public void onError(String errorMessage) {
			activity.hintText.setText(errorMessage);
		}
	}
