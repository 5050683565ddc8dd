/*
 * Ties a check control on the registration screen to password visibility. Each check change passes
 * isChecked to SwitchStateUtils as the visible flag for the password input.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

import com.teldelio.user.utils.SwitchStateUtils;

class RegisterCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NRegisterActivity activity;

    RegisterCheckChangeListener(NRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchStateUtils.setPasswordVisible(activity.passwordInput, isChecked);
    }
}
