/*
 * Reacts to the result of the EMCallBack login started from LoginNinePsdActivity. On failure, it
 * logs and posts LoginFailedRunnable3 to the UI thread. On success, it logs, posts
 * RefreshRunnable, and the activity returns RESULT_OK and finishes.
 */
package com.teldelio.user.ui;

import android.app.Activity;

import com.hyphenate.EMCallBack;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class LoginHxCallback2 implements EMCallBack {
	final LoginNinePsdActivity activity;

	LoginHxCallback2(LoginNinePsdActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onError(int code, String message) {
		LogUtils.error(BaseActivity.tag, "login hx failed....");
		this.activity.runOnUiThread(new LoginFailedRunnable3(this));
	}

	@Override
    public void onProgress(int progress, String status) {
	}

	@Override
    public void onSuccess() {
		LogUtils.info(BaseActivity.tag, "login hx success....");
		this.activity.runOnUiThread(new RefreshRunnable(this));
		// setResult and finish run on the callback's own thread right after posting, without
		// waiting for RefreshRunnable to run.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
