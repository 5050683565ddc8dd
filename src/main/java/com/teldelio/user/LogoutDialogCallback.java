/*
 * Dialog confirm action that logs the user out through the activity, passing true to
 * logoutToLogin.
 */
package com.teldelio.user;

import com.teldelio.user.utils.DialogUtils;

class LogoutDialogCallback implements DialogUtils.ConfirmListener {
    final BaseActivity activity;
    LogoutDialogCallback( BaseActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        activity.logoutToLogin(true);
    }
}
