package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;

/**
 * Shows the robot login QR code that the server returns.
 */
class RobotsQrCodeCallback implements BaseActivity.RequestCallback {
    final RobotsActivity activity;
    final String title;

    RobotsQrCodeCallback(RobotsActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        if (!TextUtils.isEmpty(data)) {
            QrcodeShowActivity.launch(activity, data, title, "蛋壳扫描此二维码登录", 10);
        }
    }

    @Override
    public void onError(String msg) {
    }
}
