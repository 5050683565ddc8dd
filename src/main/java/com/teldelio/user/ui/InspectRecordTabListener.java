/*
 * When its button becomes checked, it selects week slot 6, stores that day label's tag as the
 * selected date and loads homework for that date. Unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class InspectRecordTabListener implements CompoundButton.OnCheckedChangeListener {

    final InspectRecordActivity activity;

    InspectRecordTabListener(InspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectWeek(6);
            // The tag must be set before the tab is checked, because getTag().toString() throws on
            // a null tag.
            activity.selectedDate = activity.dayLabelSix.getTag().toString();
            activity.loadHomework(activity.selectedDate);
        }
    }
}
