/*
 * Left title-bar click handler for CourseEditActivity that returns courseBean as the courseDetail
 * extra and then finishes the activity.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class CourseSaveListener implements NTitleBarV2.LeftClickListener {
    final CourseEditActivity activity;

    CourseSaveListener(CourseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent();
        intent.putExtra("courseDetail", activity.courseBean);
        // The result code is 101, not RESULT_OK, so a caller that tests for RESULT_OK will not
        // pick up the edited course.
        activity.setResult(101, intent);
        activity.finish();
    }
}
