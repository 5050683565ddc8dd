package com.teldelio.user.ui;

import android.app.Activity;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

/**
 * 重置密码请求回调
 */
class ResetPasswordCallback implements BaseActivity.RequestCallback {

    final NRegisterActivity activity;
    final String password;

    ResetPasswordCallback(NRegisterActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    /**
     * On success, returns RESULT_OK to the caller and closes. On error, the screen stays open and
     * shows the error message.
     */
    @Override
    public void onSuccess(String data, String msg, String state) {
        UserPrefs.getInstance().setUserPassword(password);
        activity.showToastMessage("重置密码成功！");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        activity.showToastMessage(msg);
    }
}
