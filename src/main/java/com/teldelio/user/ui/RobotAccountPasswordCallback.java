/*
 * Request callback that, on success, tells the user by toast that the password went to the current
 * user's phone. BaseActivity.currentUser must be non-null at that point. Errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class RobotAccountPasswordCallback implements BaseActivity.RequestCallback {
    final RobotAccountActivity activity;

    RobotAccountPasswordCallback(RobotAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        activity.showToastMessage("已将密码发送到" + BaseActivity.currentUser.getPhone() + "的手机上,请注意查收！");
    }

    @Override
    public void onError(String err) {
    }
}
