/*
 * When its button becomes checked, selects day 3, takes that date label's tag as arrangeTime,
 * resets paging to page 1, empties homeworkList and reloads homework; unchecking does nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class HomeworkCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PlanHomeworkActivity activity;

    HomeworkCheckListener(PlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.selectDay(3);
            // dateLabelThree must carry a tag, since its string form becomes the date sent to
            // loadHomework.
            this.activity.arrangeTime = this.activity.dateLabelThree.getTag().toString();
            this.activity.page = 1;
            this.activity.homeworkList.clear();
            this.activity.loadHomework(this.activity.arrangeTime, true);
        }
    }
}
