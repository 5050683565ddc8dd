package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RobotsPasswordCallback implements BaseActivity.RequestCallback {
    final RobotsActivity activity;
    final String title;

    RobotsPasswordCallback(RobotsActivity activity, String title) {

        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {

        // 不在日志中输出密码明文
        LogUtils.error(BaseActivity.tag, "蛋壳密码----->" + (TextUtils.isEmpty(data) ? "" : "******"));

        // An empty password stops here. Otherwise it goes to requestQrCode together with the title
        // given at construction.
        if (TextUtils.isEmpty(data)) return;

        activity.requestQrCode(false, data, title);
    }

    @Override
    public void onError(String error) {

    }
}
