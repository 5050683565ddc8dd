/*
 * Handles the reply to a request from CheckResultItemActivity. Success reloads the results for the
 * activity's hid, and an error only logs a fixed message.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class CheckResultItemCallback2 implements BaseActivity.RequestCallback {
    final CheckResultItemActivity activity;

    CheckResultItemCallback2(CheckResultItemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onError(String msg) {
        LogUtils.error(BaseActivity.tag, "\u8bf7\u6c42\u5931\u8d25");
    }

    @Override
	public void onSuccess(String data, String msg, String state) {
        // hid is read when the reply arrives, not when the request was sent.
        activity.loadResults(true, activity.hid);
    }
}
