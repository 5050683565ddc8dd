/*
 * Stores each value chosen on the picker as the alarm screen's hour.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

class AlarmPickerListener implements PickerView.OnSelectListener {
    final AlarmAddActivity activity;

    AlarmPickerListener(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String text) {
        // Integer.valueOf throws NumberFormatException if the picker text is not a plain integer.
        this.activity.hour = Integer.valueOf(text);
    }
}
