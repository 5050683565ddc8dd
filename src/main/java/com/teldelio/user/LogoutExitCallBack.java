/*
 * Handles the result of a hyphenate logout through EMCallBack. Either way, it first overwrites the
 * stored login key with an empty string and finishes all activities.
 */
package com.teldelio.user;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.utils.UserPrefs;

class LogoutExitCallBack implements EMCallBack {
    final BaseActivity activity;

    LogoutExitCallBack( BaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess() {
        UserPrefs.getInstance().setLoginKey("");
        activity.finishAllActivities();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * On a failed logout the process ends with System.exit(0) instead of opening the login screen.
     */
    @Override
    public void onError(int code, String error) {
        UserPrefs.getInstance().setLoginKey("");
        activity.finishAllActivities();
        System.exit(0);
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public void onProgress(int progress, String status) {
    }
}
