/*
 * Handles a click on the title bar's right button by opening the random-text activity's edit
 * dialog with index -1 and false.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * 课程互动-随机文本添加
 */
class CourseRandomTextBackListener implements NTitleBarV2.RightClickListener{
    final CourseRandomTextActivity activity;

    CourseRandomTextBackListener(CourseRandomTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog(-1, false);
    }
}
