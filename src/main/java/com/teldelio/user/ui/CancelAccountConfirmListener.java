/*
 * Confirm handler for a DialogUtils confirmation dialog: when the user confirms, it calls
 * cancelAccount on the UserInfoActivity it was built with.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class CancelAccountConfirmListener implements DialogUtils.ConfirmListener {
    final UserInfoActivity activity;

    CancelAccountConfirmListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
        this.activity.cancelAccount();
    }
}
