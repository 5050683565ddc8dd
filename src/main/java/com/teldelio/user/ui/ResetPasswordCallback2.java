package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class ResetPasswordCallback2 implements BaseActivity.RequestCallback {
    final UserInfoActivity activity;
    final String password;

    ResetPasswordCallback2(UserInfoActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // Stores the password given at construction, then swaps the current dialog for the
        // new-password dialog of type 3.
        activity.tempValue = password;
        activity.passwordDialog.dismiss();
        activity.dialog = activity.createDialog("重置密码", null, "请输入新密码", 3);
        activity.dialog.show();
    }

    @Override
    public void onError(String msg) {
        activity.showToastMessage(msg);
    }
}
