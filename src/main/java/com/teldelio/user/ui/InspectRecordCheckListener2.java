/*
 * When the third day box becomes checked, this highlights it, makes its tagged date the selected
 * one and loads that day's homework.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

// 第三个日期的选择
class InspectRecordCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final InspectRecordActivity activity;

    InspectRecordCheckListener2(InspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the box that gains the check acts, so the box losing it reloads nothing.
        if (isChecked) {
            activity.selectWeek(3);
            activity.selectedDate = activity.dayLabelThree.getTag().toString();
            activity.loadHomework(activity.selectedDate);
        }
    }
}
