/*
 * Stores each picker selection as AlarmAddActivity's minute by parsing the text as an integer, so
 * non-numeric text throws NumberFormatException.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.PickerView;

class AlarmValueListener implements PickerView.OnSelectListener {
	final AlarmAddActivity activity;
	AlarmValueListener (AlarmAddActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSelect(String text) {
		activity.minute = Integer.valueOf(text);
	}
}
