/*
 * Confirm listener for a CallActivity dialog whose confirm action does nothing further.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class CallEmptyCallback implements DialogUtils.ConfirmListener {
    final CallActivity activity;

    CallEmptyCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }
}
