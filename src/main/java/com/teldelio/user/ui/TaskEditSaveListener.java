/*
 * Handles the title bar's left-hand button by returning the edited course to the caller:
 * courseBean goes under "courseDetail" with result code 101, and the screen finishes.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

//任务编辑保存监听器
class TaskEditSaveListener implements NTitleBarV2.LeftClickListener {
    final TimePlanTaskEditActivity activity;

    TaskEditSaveListener(TimePlanTaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("courseDetail", activity.courseBean);
        // 101 is a custom result code, not RESULT_OK, so the caller must check for 101.
        activity.setResult(101, data);
        activity.finish();
    }
}
