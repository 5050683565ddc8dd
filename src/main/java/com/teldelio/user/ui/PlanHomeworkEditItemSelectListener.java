/*
 * Copies the subject at the picked index from the activity's subjects list into subjectText. The
 * index must fall within that list.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.PopupMenuHelper;

class PlanHomeworkEditItemSelectListener implements PopupMenuHelper.OnItemSelectListener {
    final PlanHomeworkEditActivity activity;

    PlanHomeworkEditItemSelectListener(PlanHomeworkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.subjectText.setText(activity.subjects.get(index));
    }
}
