/*
 * When its box becomes checked, it marks week slot 1, takes the date string from dayLabelOne's tag
 * and loads homework for that date. Unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class InspectRecordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final InspectRecordActivity activity;

    InspectRecordSwitchListener(InspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.selectWeek(1);
            // selectedDate is set before the load, so the activity holds the date that is being
            // shown.
            this.activity.selectedDate = this.activity.dayLabelOne.getTag().toString();
            this.activity.loadHomework(this.activity.selectedDate);
        }
    }
}
