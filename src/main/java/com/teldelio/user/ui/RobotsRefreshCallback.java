/*
 * When the dialog is confirmed, calls applyControl(false) on the RobotsActivity held by the
 * VerifyControlReceiver passed in.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class RobotsRefreshCallback implements DialogUtils.ConfirmListener {
    final RobotsActivity.VerifyControlReceiver callback;

    RobotsRefreshCallback(RobotsActivity.VerifyControlReceiver callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.activity.applyControl(false);
    }
}
