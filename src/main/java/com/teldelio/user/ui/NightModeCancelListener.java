/*
 * A dialog cancel listener that sets the holder activity's lightSwitch to checked when the dialog
 * is cancelled.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class NightModeCancelListener implements DialogUtils.CancelListener {
    final NightModeSwitchListener holder;

    NightModeCancelListener(NightModeSwitchListener holder) {
        this.holder = holder;
    }

    @Override
    public void cancel() {
        holder.activity.lightSwitch.setChecked(true);
    }
}
