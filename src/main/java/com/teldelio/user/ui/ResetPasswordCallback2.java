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
    public void onSuccess(String s, String s1, String s2) {
        // Stores the value given at construction, then swaps the current dialog for the
        // new-password dialog of type 3.
        activity.tempValue = value;
        activity.passwordDialog.dismiss();
        activity.dialog = activity.createDialog("重置密码", null, "请输入新密码", 3);
        activity.dialog.show();
    }

    @Override
    public void onError(String s) {
        activity.showToastMessage(s);
    }
}
