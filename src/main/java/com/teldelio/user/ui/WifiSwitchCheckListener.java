/*
 * Forwards each checked-state change of its switch to SwitchStateUtils.setPasswordVisible for the
 * Wi-Fi password field, so the field's text visibility follows the switch.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

import com.teldelio.user.utils.SwitchStateUtils;

class WifiSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WifiChangeActivity activity;

    WifiSwitchCheckListener(WifiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchStateUtils.setPasswordVisible(activity.pwdEdit,isChecked);
    }
}
