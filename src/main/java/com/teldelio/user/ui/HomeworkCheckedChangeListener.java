/*
 * Shows or hides the student section of the homework editor. Checking the button sets both the
 * student layout and the add-student view to GONE, so they take no space. Unchecking makes both
 * visible again.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.CompoundButton;

class HomeworkCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TPlanHomeworkEditActivity activity;
    HomeworkCheckedChangeListener(TPlanHomeworkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.studentLayout.setVisibility(View.GONE);
            activity.addStudentView.setVisibility(View.GONE);
        } else {
            activity.studentLayout.setVisibility(View.VISIBLE);
            activity.addStudentView.setVisibility(View.VISIBLE);
        }
    }
}
