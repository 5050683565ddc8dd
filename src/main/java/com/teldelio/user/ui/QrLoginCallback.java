package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;

/**
 * QR Code Login Callback
 */
class QrLoginCallback implements BaseActivity.RequestCallback {
    /**
     * The login key given here is passed on to the QR screen, so both ends use the same key.
     */
    final RobotsOldActivity activity;
    final String loginKey;

    QrLoginCallback(RobotsOldActivity activity, String loginKey) {
        this.activity = activity;
        this.loginKey = loginKey;
    }

    @Override
    public void onSuccess(String response, String data, String url) {
        // Only a non-empty response opens the QR screen.
        if(!TextUtils.isEmpty(response)){
            QrcodeShowActivity.launch(activity, response,loginKey, "蛋壳扫描此二维码登录", 10);
        }
    }

    @Override
    public void onError(String s) {
        // A failure only ends the pull-to-refresh and shows no message.
        activity.refreshView.completeRefresh();
    }
}
