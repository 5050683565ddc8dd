/*
 * When its button becomes checked, selects the fifth day in PlanHomeworkActivity and reloads that
 * day's homework from the first page.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PlanHomeworkActivity activity;

    CheckedChangeListener(PlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectDay(5);
            // The date to load is read from the label's tag, so that tag must be set before the
            // button can be checked.
            activity.arrangeTime = activity.dateLabelFive.getTag().toString();
            activity.page = 1;
            // page is reset and the list cleared before loading, so the new day's results replace
            // the old ones instead of being added to them.
            activity.homeworkList.clear();
            activity.loadHomework(activity.arrangeTime, true);
        }
    }
}
