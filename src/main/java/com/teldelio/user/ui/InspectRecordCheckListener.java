/*
 * When its box is checked, selects week box 3, takes the date stored in dateThree's tag as
 * selectedDate and loads homework for that date; unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class InspectRecordCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final TInspectRecordActivity activity;

    InspectRecordCheckListener(TInspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.selectWeekBox(3);
            this.activity.selectedDate = this.activity.dateThree.getTag().toString();
            this.activity.loadHomework(this.activity.selectedDate);
        }
    }
}
