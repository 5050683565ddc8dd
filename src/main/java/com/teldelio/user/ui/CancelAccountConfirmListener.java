package com.teldelio.user.ui;

import com.teldelio.user.utils.ConfirmDialogUtils;

/**
 * Calls cancelAccount on the activity, only when the dialog is confirmed.
 */
class CancelAccountConfirmListener implements ConfirmDialogUtils.ConfirmListener {
    final UserInfoActivity activity;

    CancelAccountConfirmListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    public void onConfirm() {
        this.activity.cancelAccount();
    }
}
