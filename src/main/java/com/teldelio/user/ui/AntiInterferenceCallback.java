package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.DialogUtils;

/**
 * Confirms the anti-interference switch: the mode already flipped on the screen is saved.
 */
class AntiInterferenceCallback implements DialogUtils.ConfirmListener {
    final AntiInterferenceClickListener outer;
    final View view;

    AntiInterferenceCallback(AntiInterferenceClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onConfirm() {
        outer.activity.updateInterferenceMode(view, outer.activity.eggSetting.getAnti_interference_mode());
    }
}
