/*
 * Handles the server reply to an admin-permission change. On success it shows a toast, returns
 * RESULT_OK and closes the screen. The data, msg and state arguments are not read. onError does
 * nothing, so on failure the screen stays open with no message.
 */
package com.teldelio.user.ui;

import android.app.Activity;

import com.teldelio.user.BaseActivity;

class PermissionChangeListener implements BaseActivity.RequestCallback {
    final PermissionChangeActivity activity;

    PermissionChangeListener(PermissionChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.showToastMessage("管理员权限变更成功！");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(String error) {

    }
}
