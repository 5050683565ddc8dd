package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;

/**
 * QR Code Login Callback
 */
class QrLoginCallback implements BaseActivity.RequestCallback {
    /**
     * The title given here is passed on to the QR screen.
     */
    final RobotsOldActivity activity;
    final String title;

    QrLoginCallback(RobotsOldActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // Only a non-empty response opens the QR screen.
        if(!TextUtils.isEmpty(data)){
            QrcodeShowActivity.launch(activity, data,title, "蛋壳扫描此二维码登录", 10);
        }
    }

    @Override
    public void onError(String msg) {
        // A failure only ends the pull-to-refresh and shows no message.
        activity.refreshView.completeRefresh();
    }
}
