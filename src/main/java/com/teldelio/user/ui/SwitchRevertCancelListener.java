/*
 * When the night-mode dialog is cancelled, unchecks the activity's week switch so it does not stay
 * on.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class SwitchRevertCancelListener implements DialogUtils.CancelListener {
    final NightModeSwitchClickListener owner;

    SwitchRevertCancelListener(NightModeSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
        this.owner.activity.weekSwitch.setChecked(false);
    }
}
