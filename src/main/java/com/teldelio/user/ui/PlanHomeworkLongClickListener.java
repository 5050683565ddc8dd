/*
 * Long-click handler for PlanHomeworkActivity.HomeworkAdapter that does nothing and returns false,
 * leaving the long click unconsumed for other handling.
 */
package com.teldelio.user.ui;

import android.view.View;

class PlanHomeworkLongClickListener implements View.OnLongClickListener {
  final PlanHomeworkActivity.HomeworkAdapter holder;

  PlanHomeworkLongClickListener(final PlanHomeworkActivity.HomeworkAdapter holder) {
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(final View v) {
    return false;
  }
}
