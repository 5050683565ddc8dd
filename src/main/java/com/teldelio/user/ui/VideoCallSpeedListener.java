package com.teldelio.user.ui;

import android.widget.CompoundButton;

class VideoCallSpeedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final NVideoCallActivity activity;

	VideoCallSpeedListener(NVideoCallActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		activity.controlMoveView.setHighSpeed(flag);
		// Turning high speed on unchecks adjustCheckBox. Turning it off leaves adjustCheckBox
		// alone.
		if (flag) {
			activity.adjustCheckBox.setChecked(false);
		}
	}
}
