/*
 * Confirm listener for the night-mode switch dialog; confirming runs no action and leaves the
 * switch as it is.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class DialogCallbackAdapter implements DialogUtils.ConfirmListener {
    final NightModeSwitchClickListener owner;

    DialogCallbackAdapter(NightModeSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }
}
