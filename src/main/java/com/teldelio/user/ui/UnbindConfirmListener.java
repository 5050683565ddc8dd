/*
 * Confirmation handler for KGBindActivity's unbind dialog. On confirm it sends the "unbind"
 * operation through sendOperate.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

/**
 * 解绑
 */
class UnbindConfirmListener implements DialogUtils.ConfirmListener {
    final KGBindActivity activity;

    UnbindConfirmListener(KGBindActivity kgBindActivity) {
        activity = kgBindActivity;
    }

    @Override
    public void onConfirm() {
        activity.sendOperate("unbind");
    }
}
