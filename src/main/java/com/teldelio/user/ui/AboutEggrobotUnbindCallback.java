/*
 * Handles the reply to a BaseActivity request made from the about screen. Success logs a fixed
 * message, hands a delete result back to the caller and closes the screen, and an error does
 * nothing.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class AboutEggrobotUnbindCallback implements BaseActivity.RequestCallback {
    final AboutEggrobotActivity activity;

    AboutEggrobotUnbindCallback(AboutEggrobotActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * On error the screen stays open and no result is set for the caller.
     */
    @Override
	public void onError(String msg) {
    }

    @Override
	public void onSuccess(String data, String msg, String state) {
        LogUtils.error(BaseActivity.tag, "\u89e3\u7ed1\u6210\u529f");
        Intent intent = new Intent();
        intent.putExtra("type", "delete");
        // The caller receives RESULT_OK with type=delete before this screen finishes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
