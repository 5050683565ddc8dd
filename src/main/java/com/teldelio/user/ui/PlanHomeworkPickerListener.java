package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

/**
 * Picker callback. Type 1 writes the remind minute, and any other type writes the check
 * minute.
 */
class PlanHomeworkPickerListener implements PickerView.OnSelectListener {
    final PlanHomeworkEditActivity activity;
    final int type;

    PlanHomeworkPickerListener(PlanHomeworkEditActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSelect(String text) {
        if (type == 1) {
            activity.remindMinute = text;
        } else {
            activity.checkMinute = text;
        }
    }
}
