package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RobotsOldPasswordCallback implements BaseActivity.RequestCallback {

    final RobotsOldActivity activity;
    final String pendingValue;

    RobotsOldPasswordCallback(RobotsOldActivity activity, String pendingValue) {
        this.activity = activity;
        this.pendingValue = pendingValue;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        // Only logs whether a password arrived, masked as "***".
        LogUtils.error(BaseActivity.tag, "蛋壳密码----->" + (TextUtils.isEmpty(response) ? "" : "***"));
        // An empty response ends here. The refresh view is stopped on this path.
        if (TextUtils.isEmpty(response)) {
            activity.refreshView.stopRefresh();
            return;
        }
        // pendingValue passes through unchanged, with the flag false.
        activity.sendQrCodeControl(false,response, pendingValue);
    }

    @Override
    public void onError(String message) {
        // An error only stops the refresh indicator.
        activity.refreshView.stopRefresh();
    }
}
