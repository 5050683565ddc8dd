/*
 * Request callback that calls the activity's logoutOnExit(true) on success and on error alike, so
 * logout goes ahead whatever the outcome; response values are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class UserInfoRefreshListener implements BaseActivity.RequestCallback {
    final UserInfoActivity activity;

    UserInfoRefreshListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        this.activity.logoutOnExit(true);
    }

    @Override
    public void onError(String error) {
        this.activity.logoutOnExit(true);
    }
}
