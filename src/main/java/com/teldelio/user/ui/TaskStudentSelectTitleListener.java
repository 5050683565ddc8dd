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
        // The right title button only shows the logged-in-elsewhere dialog. No selection is saved
        // here.
        activity.showLoggedInElsewhereDialog();
    }
}
