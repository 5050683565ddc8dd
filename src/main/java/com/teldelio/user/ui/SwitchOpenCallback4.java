package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

/**
 * Confirms turning the security mode on ("1"); the switch shows it once the server accepts.
 */
class SwitchOpenCallback4 implements DialogUtils.ConfirmListener {
    final SwitchOpenActivity activity;

    SwitchOpenCallback4(SwitchOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.replacePermission(false, "1");
    }
}
