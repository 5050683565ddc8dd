/*
 * Switches the control pad between high and normal speed with the check box. Turning high speed on
 * unchecks adjustCheckBox, and turning it off leaves that box alone.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class VideoCallSpeedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final NVideoCallActivity activity;

	VideoCallSpeedListener(NVideoCallActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.controlMoveView.setHighSpeed(isChecked);
		if (isChecked) {
			activity.adjustCheckBox.setChecked(false);
		}
	}
}
