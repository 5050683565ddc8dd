package com.teldelio.user.ui;

import android.widget.CompoundButton;

class InspectRecordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InspectRecordActivity activity;

    InspectRecordCheckedListener(InspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking acts, and unchecking is ignored. dayLabelSeven must carry a tag, or toString
        // fails.
        if (isChecked) {
            activity.selectWeek(7);
            activity.selectedDate = activity.dayLabelSeven.getTag().toString();
            activity.loadHomework(activity.selectedDate);
        }
    }
}
