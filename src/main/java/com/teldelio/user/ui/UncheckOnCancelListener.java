/*
 * When the night mode confirm dialog is cancelled, unchecks the light switch of the host
 * listener's activity, so the switch falls back to off.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class UncheckOnCancelListener implements DialogUtils.CancelListener {
    final NightModeSwitchListener host;

    UncheckOnCancelListener(NightModeSwitchListener nightModeSwitchListener) {
        this.host = nightModeSwitchListener;
    }

    @Override
    public void cancel() {
        this.host.activity.lightSwitch.setChecked(false);
    }
}
