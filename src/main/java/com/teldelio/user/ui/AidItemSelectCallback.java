/*
 * Receives the position chosen in a WeekPickerDialog and shows the matching entry of the
 * activity's hospitalOptions in its hospitalView.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.WeekPickerDialog;

class AidItemSelectCallback implements WeekPickerDialog.OnWeekDaySelectListener {
    final AidActivity activity;

    AidItemSelectCallback(AidActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onWeekDaySelected(int position) {

        // The position indexes hospitalOptions directly, so it must lie within that list's bounds.
        activity.hospitalView.setText(activity.hospitalOptions.get(position));
    }
}
