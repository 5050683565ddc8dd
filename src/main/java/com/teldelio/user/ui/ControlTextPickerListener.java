/*
 * Picker selection listener that stores each chosen string in ControlTextActivity.selectedText,
 * replacing the previous choice. Nothing else happens on selection.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

class ControlTextPickerListener implements PickerView.OnSelectListener{
    final ControlTextActivity activity;

    ControlTextPickerListener(ControlTextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onSelect(String text) {
        activity.selectedText = text;
    }
}
