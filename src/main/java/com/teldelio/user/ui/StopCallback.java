package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

/**
 * On confirm, passes "0" to the activity's updateSleepLamp: the sleep lamp goes off.
 */
class StopCallback implements DialogUtils.ConfirmListener {
    final NightModeSwitchListener owner;

    StopCallback(NightModeSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.updateSleepLamp("0");
    }
}
