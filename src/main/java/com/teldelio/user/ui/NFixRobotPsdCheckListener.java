/*
 * A checkbox listener that passes the checked state, together with the activity's psdConfirmInput
 * field, to setPasswordVisible.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class NFixRobotPsdCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NFixRobotPsdActivity activity;

    NFixRobotPsdCheckListener(NFixRobotPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.setPasswordVisible(activity.psdConfirmInput, isChecked);
    }
}
