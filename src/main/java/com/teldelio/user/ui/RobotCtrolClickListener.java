/*
 * Holds the activity so that one listener instance can be set on a view; the clicked view argument
 * is ignored.
 */
package com.teldelio.user.ui;

import android.view.View;

/**
 * Forwards clicks to RobotCtrolActivity.toggleMute.
 */
class RobotCtrolClickListener implements android.view.View.OnClickListener {
	final RobotCtrolActivity activity;

	RobotCtrolClickListener(RobotCtrolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleMute();
	}
}
