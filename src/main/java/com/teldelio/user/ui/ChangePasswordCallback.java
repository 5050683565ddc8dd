/*
 * Handles the reply to a password-change request from the fix-password screen. On success it
 * stores the new password in user preferences, shows a success toast and closes the activity. On
 * error it makes the activity's hint text visible and fills it with the returned message.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

class ChangePasswordCallback implements BaseActivity.RequestCallback {
    final NFixPsdActivity activity;
    final String newPassword;
    ChangePasswordCallback(NFixPsdActivity activity,String newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        UserPrefs.getInstance().setUserPassword(newPassword);
        activity.showToastMessage("密码修改成功！");
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        // Every error shows the message it carries.
        activity.hintText.setVisibility(View.VISIBLE);
        activity.hintText.setText(msg);
    }
}
