/*
 * When the sixth day option becomes checked, it marks day 6 and takes the date from dateLabelSix's
 * tag. It then resets to page 1, clears homeworkList and reloads homework for that date.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class PlanHomeworkCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PlanHomeworkActivity activity;

    PlanHomeworkCheckedListener(PlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkedView, boolean isChecked) {
        // Uncheck events are ignored, so switching days triggers one reload, for the day that was
        // checked.
        if (isChecked) {
            activity.selectDay(6);
            activity.arrangeTime = activity.dateLabelSix.getTag().toString();
            activity.page = 1;
            activity.homeworkList.clear();
            activity.loadHomework(activity.arrangeTime,true);
        }
    }
}
