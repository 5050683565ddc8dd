/*
 * On a successful email-detail request it shows the server's message and starts the activity's
 * countdown. Errors are ignored, so no countdown starts and nothing is shown.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

/**
 * 邮件详情页请求回调
 */
class EmailDetailCallback implements BaseActivity.RequestCallback {

    final EmailDetailActivity activity;

    EmailDetailCallback(EmailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String message, String state) {
        activity.showToastMessage(message);
        activity.startCountdown();
    }

    @Override
    public void onError(String error_message) {
    }
}
