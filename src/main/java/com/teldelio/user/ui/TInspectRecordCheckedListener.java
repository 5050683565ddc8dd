/*
 * When this box becomes checked, selects week box 1, stores dateOne's tag as selectedDate and
 * loads homework for that date. Unchecking triggers nothing.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class TInspectRecordCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final TInspectRecordActivity activity;

  TInspectRecordCheckedListener(final TInspectRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    if (isChecked) {
      activity.selectWeekBox(1);
      activity.selectedDate = activity.dateOne.getTag().toString();
      activity.loadHomework(activity.selectedDate);
    }
  }
}
