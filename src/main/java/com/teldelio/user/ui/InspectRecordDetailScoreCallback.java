/*
 * Reply handler for a request made by InspectRecordDetailActivity. Success only logs a fixed
 * message and an error does nothing, so neither outcome changes the screen.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class InspectRecordDetailScoreCallback implements BaseActivity.RequestCallback {
    final InspectRecordDetailActivity activity;

    InspectRecordDetailScoreCallback(InspectRecordDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onError(String msg) {
    }

    @Override
	public void onSuccess(String data, String msg, String state) {
		LogUtils.error(BaseActivity.tag, "\u4f5c\u4e1a\u6253\u5206\u6210\u529f");
    }
}
