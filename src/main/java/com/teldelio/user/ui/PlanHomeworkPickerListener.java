package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

/**
 * Picker callback. Position 1 writes the remind minute, and any other position writes the check
 * minute.
 */
class PlanHomeworkPickerListener implements PickerView.OnSelectListener {
    final PlanHomeworkEditActivity activity;
    final int position;

    PlanHomeworkPickerListener(PlanHomeworkEditActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSelect(String text) {
        if (position == 1) {
            activity.remindMinute = text;
        } else {
            activity.checkMinute = text;
        }
    }
}
