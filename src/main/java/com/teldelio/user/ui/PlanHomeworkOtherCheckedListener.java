/*
 * Same flow for the seventh day: it marks day 7, reads the date from dateLabelSeven's tag and
 * reloads from page 1.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class PlanHomeworkOtherCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PlanHomeworkActivity activity;

    PlanHomeworkOtherCheckedListener(PlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkedView, boolean isChecked) {
        if (isChecked) {
            activity.selectDay(7);
            activity.arrangeTime = activity.dateLabelSeven.getTag().toString();
            //请求后台数据
            activity.page = 1;
            // Clearing before loadHomework keeps the previous day's items from mixing with the new
            // day's first page.
            activity.homeworkList.clear();
            activity.loadHomework(activity.arrangeTime,true);
        }
    }
}
