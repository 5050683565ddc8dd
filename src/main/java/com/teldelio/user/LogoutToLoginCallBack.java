/*
 * Handles a hyphenate logout through EMCallBack. The stored login key is overwritten with an empty
 * string, every activity is finished, and the login screen is started.
 */
package com.teldelio.user;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.utils.UserPrefs;

class LogoutToLoginCallBack implements EMCallBack {
    final BaseActivity activity;

    LogoutToLoginCallBack( BaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess() {
        UserPrefs.getInstance().setLoginKey("");
        activity.finishAllActivities();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Failure is handled exactly like success, so the user lands on the login screen either way.
     */
    @Override
    public void onError(int code, String message) {
        UserPrefs.getInstance().setLoginKey("");
        activity.finishAllActivities();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
