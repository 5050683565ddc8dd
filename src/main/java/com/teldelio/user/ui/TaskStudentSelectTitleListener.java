package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * TaskStudentSelectActivity 标题栏点击监听器
 */
class TaskStudentSelectTitleListener implements NTitleBarV2.RightClickListener {
    final TaskStudentSelectActivity activity;

    TaskStudentSelectTitleListener(TaskStudentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The right title button hands the current selection back and closes the screen.
        activity.returnSelection();
    }
}
