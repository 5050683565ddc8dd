/*
 * Shows or hides the activity's psdInput text through setPasswordVisible as the compound button is
 * checked or unchecked.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class PsdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NFixRobotPsdActivity activity;

    PsdCheckedListener(NFixRobotPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.setPasswordVisible(activity.psdInput, isChecked);
    }
}
