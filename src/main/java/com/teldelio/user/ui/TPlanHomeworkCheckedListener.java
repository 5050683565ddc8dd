/*
 * When the watched button becomes checked, selects day 1 and takes that day's date from dateOne's
 * tag. It then resets paging to 1, empties the homework list and reloads it. Unchecking does
 * nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class TPlanHomeworkCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final TPlanHomeworkActivity activity;

    TPlanHomeworkCheckedListener(TPlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.checkDay(1);
            activity.arrangeTime = activity.dateOne.getTag().toString();
            activity.pageNo = 1;
            activity.homeworks.clear();
            activity.loadHomework(activity.arrangeTime, true);
        }

    }
}
