/*
 * Copies the seek bar position into RobotVoiceActivity's speed only when the user lets go of the
 * thumb, and changes in between are ignored.
 */
package com.teldelio.user.ui;

import android.widget.SeekBar;

class RobotVoiceSeekListener implements SeekBar.OnSeekBarChangeListener {
	final RobotVoiceActivity activity;

	RobotVoiceSeekListener(RobotVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Releasing the thumb at 60 sets speed to 60 and the label to "语速：60".
		activity.speed = seekBar.getProgress();
		activity.speedView.setText((new StringBuilder()).append("语速：").append(activity.speed).toString());
	}
}
