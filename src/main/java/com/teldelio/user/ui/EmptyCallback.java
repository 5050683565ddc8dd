/*
 * Confirm listener created by a night-mode switch click listener; it keeps its owner but onConfirm
 * uses nothing.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class EmptyCallback implements DialogUtils.ConfirmListener {
    final NightModeSwitchClickListener owner;
    EmptyCallback(NightModeSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // 空实现
    }
}
