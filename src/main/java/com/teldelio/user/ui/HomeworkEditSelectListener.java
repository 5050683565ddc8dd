/*
 * Shows the entry of activity.subjects at the chosen popup position in the activity's subjectView,
 * so the position must index into subjects.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.PopupMenuHelper;

class HomeworkEditSelectListener implements PopupMenuHelper.OnItemSelectListener {
    final TPlanHomeworkEditActivity activity;

    HomeworkEditSelectListener(TPlanHomeworkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.subjectView.setText(activity.subjects.get(position));
    }
}
