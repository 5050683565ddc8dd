/*
 * A callback for a password change started from UserInfoActivity. On success it closes the
 * activity's dialog, stores the new password in UserPrefs and shows a success toast.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

class PasswordChangeListener implements BaseActivity.RequestCallback {
    final UserInfoActivity activity;
    final String newPassword;

    PasswordChangeListener(UserInfoActivity activity, String newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public void onSuccess(String resultCode, String message, String dialogType) {
        this.activity.dialog.dismiss();
        // The password is saved only in onSuccess, so a failed request leaves the stored value as
        // it was.
        UserPrefs.getInstance().setUserPassword(this.newPassword);
        this.activity.showToastMessage("密码修改成功！");
    }

    @Override
    public void onError(String error) {
        // Each failure shows the message that error holds.
        this.activity.showToastMessage(error);
    }
}
