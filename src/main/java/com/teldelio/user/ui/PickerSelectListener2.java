package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

class PickerSelectListener2 implements PickerView.OnSelectListener {

    final PlanHomeworkEditActivity activity;
    final int hourPickerFlag;

    PickerSelectListener2(PlanHomeworkEditActivity activity, int hourPickerFlag) {
        this.activity = activity;
        this.hourPickerFlag = hourPickerFlag;
    }

    @Override
    public void onSelect(String text) {
        // A flag of 1 marks the remind-hour picker; any other value writes checkHour.
        if (hourPickerFlag == 1) {
            activity.remindHour = text;
        } else {
            activity.checkHour = text;
        }
    }
}
