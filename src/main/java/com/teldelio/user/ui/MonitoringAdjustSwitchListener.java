/*
 * Passes the adjust checkbox state to moveControlView. Turning adjust on also unchecks the speed
 * box, whose own listener then turns high speed off, so turning one mode on switches the other
 * off.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class MonitoringAdjustSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MonitoringActivity activity;

    MonitoringAdjustSwitchListener(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.moveControlView.setAdjustMode(isChecked);
        if (isChecked) {
            activity.speedBox.setChecked(false);
        }
    }
}
