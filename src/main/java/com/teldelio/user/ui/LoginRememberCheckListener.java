/*
 * Passes each change in the checkbox's checked state, unchanged, to the helper that sets the
 * visibility of the login password field.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

import com.teldelio.user.utils.SwitchStateUtils;

class LoginRememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginRememberCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchStateUtils.setPasswordVisible(activity.passwordEdit, isChecked);
    }
}
