/*
 * The clicked view is ignored and no selection state is held here; what the back press hands back
 * depends solely on the activity method.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * Left title-bar button of TaskStudentSelectActivity, routed to returnSelection.
 */
class TaskStudentSelectTitleListener2 implements NTitleBarV2.LeftClickListener {
  final TaskStudentSelectActivity activity;

  TaskStudentSelectTitleListener2(final TaskStudentSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.returnSelection();
  }
}
