package com.teldelio.user.ui;

import com.teldelio.user.utils.WeekPickerDialog;

/**
 * The sex picked in AidActivity's picker is shown in its sex field.
 */
class AidPickListener implements WeekPickerDialog.OnWeekDaySelectListener {
    final AidActivity activity;

    AidPickListener(AidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeekDaySelected(int position) {
        activity.sexView.setText(activity.sexOptions.get(position));
    }
}
