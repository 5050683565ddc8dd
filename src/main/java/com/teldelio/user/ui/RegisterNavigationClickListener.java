/*
 * Opens the registration screen from the login title bar with extra type 0 and request code 0, so
 * LoginActivity receives the outcome in its activity-result callback.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

/**
 * 标题栏点击监听，跳转到注册页面
 */
class RegisterNavigationClickListener implements TitleBar.TitleBarBackCallback {

    final LoginActivity activity;

    RegisterNavigationClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(
                new Intent(activity, NRegisterActivity.class).putExtra("type", 0), 0);
    }
}
