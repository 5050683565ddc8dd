/*
 * Responds when the fifth date button in TPlanHomeworkActivity is checked: it selects day 5, takes
 * that date from the button's tag and reloads homework starting at page 1.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

// 第五个日期的选择
class PlanHomeworkCheckListener4 implements CompoundButton.OnCheckedChangeListener {
    final TPlanHomeworkActivity activity;

    PlanHomeworkCheckListener4(TPlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Unchecking is ignored.
        if (isChecked) {
            activity.checkDay(5);
            activity.arrangeTime = activity.dateFive.getTag().toString();
            activity.pageNo = 1;
            // The homework list is emptied, with paging already reset, before loadHomework runs
            // for the new date.
            activity.homeworks.clear();
            activity.loadHomework(activity.arrangeTime, true);
        }
    }
}
