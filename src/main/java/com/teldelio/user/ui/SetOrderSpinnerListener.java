/*
 * When an item is picked, stores its index in selectedIndex and shows the matching hourLabels
 * entry in timeEdit. All spaces are removed, so "08 : 00" would show as "08:00".
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.WeekPickerDialogV2;

/**
 * SetOrderActivity picker selection listener
 */
class SetOrderSpinnerListener implements WeekPickerDialogV2.OnWeekDaySelectListenerV2 {
    final SetOrderActivity activity;

    SetOrderSpinnerListener(SetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeekDaySelected(int position) {
        activity.selectedIndex = position;
        activity.timeEdit.setText(activity.hourLabels.get(position).replace(" ", ""));
    }
}
