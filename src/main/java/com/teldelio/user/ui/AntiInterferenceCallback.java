package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.DialogUtils;

/**
 * Confirms the anti-interference switch: the mode already flipped on the screen is saved.
 */
class AntiInterferenceCallback implements DialogUtils.ConfirmListener {
    final AntiInterferenceClickListener host;
    final View view;

    AntiInterferenceCallback(AntiInterferenceClickListener host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onConfirm() {
        host.activity.updateInterferenceMode(view, host.activity.eggSetting.getAnti_interference_mode());
    }
}
