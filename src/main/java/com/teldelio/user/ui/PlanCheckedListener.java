/*
 * When its button becomes checked, selects day 7, takes the arrangement time from dateSeven's tag,
 * resets paging to page 1, empties the homework list and reloads it.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

//计划检查监听器
class PlanCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TPlanHomeworkActivity activity;

    PlanCheckedListener(TPlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored; only the newly checked button triggers a reload.
        if (isChecked) {
            activity.checkDay(7);
            activity.arrangeTime = activity.dateSeven.getTag().toString();
            activity.pageNo = 1;
            // Clearing before loading keeps the previous day's items out of the new list.
            activity.homeworks.clear();
            activity.loadHomework(activity.arrangeTime, true);
        }
    }
}
