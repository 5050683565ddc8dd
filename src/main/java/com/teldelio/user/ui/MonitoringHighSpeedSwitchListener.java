/*
 * Passes the high-speed checkbox state to moveControlView. Turning it on also unchecks the adjust
 * box, whose own listener then turns adjust mode off, so the two modes switch each other off.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class MonitoringHighSpeedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MonitoringActivity activity;

    MonitoringHighSpeedSwitchListener(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.moveControlView.setHighSpeed(isChecked);
        if (isChecked) {
            activity.adjustBox.setChecked(false);
        }
    }
}
