/*
 * When its box becomes checked, it marks week slot 2, takes the date string from dayLabelTwo's tag
 * and loads homework for that date. Unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class InspectRecordTagSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final InspectRecordActivity activity;

    InspectRecordTagSwitchListener(InspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.selectWeek(2);
            // selectedDate is set before the load, so the activity holds the date that is being
            // shown.
            this.activity.selectedDate = this.activity.dayLabelTwo.getTag().toString();
            this.activity.loadHomework(this.activity.selectedDate);
        }
    }
}
