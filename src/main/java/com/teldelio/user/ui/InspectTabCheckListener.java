/*
 * Checking the fifth day box marks week box 5, stores the date tagged on dateFive and loads
 * homework for it.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

// 第五个日期的选择
class InspectTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TInspectRecordActivity activity;

    InspectTabCheckListener(TInspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, and the date comes from the label's tag, not its text.
        if (isChecked) {
            activity.selectWeekBox(5);
            activity.selectedDate = activity.dateFive.getTag().toString();
            activity.loadHomework(activity.selectedDate);
        }
    }
}
