/*
 * Stores the picker's selected text on the edit activity: type 1 sets remindMinute, and any other
 * type sets checkMinute, both kept as strings.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

class PickerSelectListener implements PickerView.OnSelectListener {
	
	final TPlanHomeworkEditActivity activity;
	final int type;
	
	PickerSelectListener(TPlanHomeworkEditActivity activity, int type) {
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
