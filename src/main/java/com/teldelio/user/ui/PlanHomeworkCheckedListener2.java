/*
 * When the sixth date becomes checked, marks day 6, takes that date's tag as the arrange time and
 * reloads that day's homework from page one.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

// 第六个日期的选择
class PlanHomeworkCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    final TPlanHomeworkActivity activity;

    PlanHomeworkCheckedListener2(TPlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.checkDay(6);
            activity.arrangeTime = activity.dateSix.getTag().toString();
            // The reset must come first so the new date's rows are not appended to the old date's.
            activity.pageNo = 1;
            activity.homeworks.clear();
            activity.loadHomework(activity.arrangeTime, true);
        }
    }
}
