/*
 * Title-bar back handler for the task editor that just finishes the activity, without setting a
 * result or saving edits.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TaskEditBackClickListener implements NTitleBarV2.LeftClickListener {
    final TaskEditActivity activity;

    TaskEditBackClickListener(TaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
