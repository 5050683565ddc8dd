/*
 * Handles the reply to a registration request made from RegisterActivity. On success it logs the
 * response, stores in UserPrefs the username and password it was built with, and closes the
 * activity. On error it only logs the message, so nothing is stored and the screen stays open.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

class RegisterLoginCallback implements BaseActivity.RequestCallback {
	private final RegisterActivity activity;
		private final String username;
		private final String password;

		RegisterLoginCallback(RegisterActivity activity, String username, String password) {
			this.activity=activity;
			this.username=username;
			this.password=password;
		}

	@Override public void onSuccess(String responseString, String msg, String state) {
		LogUtils.error(BaseActivity.tag, responseString);
		UserPrefs.getInstance().setUserName(this.username);
		UserPrefs.getInstance().setUserPassword(this.password);
		activity.finish();
	}

	@Override public void onError(String err) {
		LogUtils.error(BaseActivity.tag, err);
	}
}
