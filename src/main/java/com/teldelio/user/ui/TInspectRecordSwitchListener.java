/*
 * When its box becomes checked, it marks week slot 4, takes the date string from dateFour's tag
 * and loads homework for that date. Unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class TInspectRecordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TInspectRecordActivity activity;

    TInspectRecordSwitchListener(TInspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.selectWeekBox(4);
            // selectedDate is set before the load, so the activity holds the date that is being
            // shown.
            this.activity.selectedDate = this.activity.dateFour.getTag().toString();
            this.activity.loadHomework(this.activity.selectedDate);
        }
    }
}
