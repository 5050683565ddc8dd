/*
 * When the second day's toggle becomes checked, selects day 2 and reloads homework for the date
 * held in dateLabelTwo's tag. Unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class PlanHomeworkCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final PlanHomeworkActivity activity;

    PlanHomeworkCheckListener2(PlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectDay(2);
            activity.arrangeTime = activity.dateLabelTwo.getTag().toString();
            // Resetting page to 1 and clearing the list first keeps the earlier day's items out of
            // the reload.
            activity.page = 1;
            activity.homeworkList.clear();
            activity.loadHomework(activity.arrangeTime, true);
        }
    }
}
