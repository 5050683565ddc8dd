/*
 * Shows or hides the password in pwdEdit to match the checkbox, passing isChecked straight to
 * setPasswordVisible on every change.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class WifiPwdCheckListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    final WifiPwdActivity activity;

    WifiPwdCheckListener(WifiPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.setPasswordVisible(this.activity.pwdEdit, isChecked);
    }
}
