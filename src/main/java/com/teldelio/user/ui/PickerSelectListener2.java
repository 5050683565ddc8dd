package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

class PickerSelectListener2 implements PickerView.OnSelectListener {

    final PlanHomeworkEditActivity activity;
    final int type;

    PickerSelectListener2(PlanHomeworkEditActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSelect(String text) {
        // A type of 1 marks the remind-hour picker; any other value writes checkHour.
        if (type == 1) {
            activity.remindHour = text;
        } else {
            activity.checkHour = text;
        }
    }
}
