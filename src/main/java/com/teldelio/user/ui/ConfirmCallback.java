package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class ConfirmCallback implements DialogUtils.ConfirmListener {

    final NightModeSwitchListener owner;

    ConfirmCallback(NightModeSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Confirming turns the sleep lamp on, passed as "1".
        owner.activity.updateSleepLamp("1");
    }

}
