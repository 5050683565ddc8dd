/*
 * Passes each checked-state change of its switch to SwitchStateUtils.setPasswordVisible for the
 * registration screen's confirm-password input. No other input is touched here.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

import com.teldelio.user.utils.SwitchStateUtils;

class RegisterCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NRegisterActivity activity;

    RegisterCheckListener(NRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchStateUtils.setPasswordVisible(activity.passwordConfirmInput, isChecked);
    }
}
