/*
 * Reacts to the title bar's right button, and each click starts a new settings screen.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * The title bar's right button opens the robot's settings.
 */
class IKnowSettingsClickListener implements NTitleBarV2.RightClickListener {
	final IKnowClassListActivity activity;

	IKnowSettingsClickListener(IKnowClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The robot's chat user name goes along as "hxusername", so robot must be set before the
		// first click.
		activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("hxusername", activity.robot.getHxusername()));
	}
}
