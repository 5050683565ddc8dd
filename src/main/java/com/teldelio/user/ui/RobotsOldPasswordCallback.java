package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RobotsOldPasswordCallback implements BaseActivity.RequestCallback {

    final RobotsOldActivity activity;
    final String eggId;

    RobotsOldPasswordCallback(RobotsOldActivity activity, String eggId) {
        this.activity = activity;
        this.eggId = eggId;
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
        // eggId passes through unchanged, with the flag false.
        activity.sendQrCodeControl(false,response, eggId);
    }

    @Override
    public void onError(String message) {
        // An error only stops the refresh indicator.
        activity.refreshView.stopRefresh();
    }
}
