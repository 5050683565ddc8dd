/*
 * Passes the switch state to setPasswordVisible for pwdEdit, so the password field's visibility
 * follows the switch on each change.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

import com.teldelio.user.utils.SwitchStateUtils;

class WifiSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final WifiListActivity activity;

    WifiSwitchListener(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchStateUtils.setPasswordVisible(activity.pwdEdit, isChecked);
    }
}
