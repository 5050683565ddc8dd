/*
 * When a dialog is cancelled, re-checks the activity's weekSwitch, which it reaches through the
 * NightModeSwitchClickListener that created it.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class CancelDialogListener implements DialogUtils.CancelListener {
    final NightModeSwitchClickListener holder;

    CancelDialogListener(NightModeSwitchClickListener switchListener) {
        this.holder = switchListener;
    }

    @Override
    public void cancel() {
        holder.activity.weekSwitch.setChecked(true);
    }
}
