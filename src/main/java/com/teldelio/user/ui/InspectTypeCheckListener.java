/*
 * When its box is checked, selects week box 2, copies dateTwo's tag into selectedDate and loads
 * that day's homework; unchecking is ignored, so only the newly checked box triggers a load.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class InspectTypeCheckListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    final TInspectRecordActivity activity;

    InspectTypeCheckListener(TInspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.selectWeekBox(2);
            this.activity.selectedDate = this.activity.dateTwo.getTag().toString();
            this.activity.loadHomework(this.activity.selectedDate);
        }
    }
}
