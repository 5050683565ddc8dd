package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class ResetPasswordCallback2 implements BaseActivity.RequestCallback {
    final UserInfoActivity activity;
    final String value;

    ResetPasswordCallback2(UserInfoActivity activity, String s) {
        this.activity = activity;
        this.value = s;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // Stores the value given at construction, then swaps the current dialog for the
        // new-password dialog of type 3.
        activity.tempValue = value;
        activity.passwordDialog.dismiss();
        activity.dialog = activity.createDialog("重置密码", null, "请输入新密码", 3);
        activity.dialog.show();
    }

    @Override
    public void onError(String msg) {
        activity.showToastMessage(msg);
    }
}
