/*
 * Reports a failed login for a LoginCallback2's activity by showing the failure toast, closing the
 * progress dialog and then logging an error under the base activity tag.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

class LoginFailedRunnable2 implements Runnable {
	final LoginCallback2 holder;

	LoginFailedRunnable2(LoginCallback2 loginHolder) {
		holder = loginHolder;
	}

	@Override
	public void run() {
		holder.activity.showToastResource(R.string.Login_failed);
		holder.activity.dismissProgressDialog();
		LogUtils.error(BaseActivity.tag, "登录环信失败login hx fail....");
	}
}
