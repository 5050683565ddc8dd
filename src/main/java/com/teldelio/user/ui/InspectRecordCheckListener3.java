/*
 * When its button becomes checked, it selects week slot 5, stores that day label's tag as the
 * selected date and loads homework for that date. Unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class InspectRecordCheckListener3 implements CompoundButton.OnCheckedChangeListener {

    final InspectRecordActivity activity;

    InspectRecordCheckListener3(InspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectWeek(5);
            // The date comes from the label's tag, so the tag must be set; a null tag makes
            // toString() throw.
            activity.selectedDate = activity.dayLabelFive.getTag().toString();
            activity.loadHomework(activity.selectedDate);
        }
    }
}
