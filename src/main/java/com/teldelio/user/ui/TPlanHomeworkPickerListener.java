/*
 * A picker listener that stores the picked text in the activity's remindHour when built with
 * pickerType 1. For any other pickerType, such as 2, it stores the text in checkHour.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

class TPlanHomeworkPickerListener implements PickerView.OnSelectListener {
    final TPlanHomeworkEditActivity activity;
    final int pickerType;

    TPlanHomeworkPickerListener(TPlanHomeworkEditActivity activity, int pickerType) {
        this.activity = activity;
        this.pickerType = pickerType;
    }

    @Override
    public void onSelect(String text) {
        if (pickerType == 1) {
            activity.remindHour = text;
        } else {
            activity.checkHour = text;
        }
    }
}
