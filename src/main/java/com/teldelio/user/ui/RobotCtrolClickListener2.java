/*
 * Toggles the speaker of the given RobotCtrolActivity on every click, whichever view was clicked.
 */
package com.teldelio.user.ui;

import android.view.View;

class RobotCtrolClickListener2 implements View.OnClickListener {

	RobotCtrolClickListener2(RobotCtrolActivity activity) {
		this.activity  = activity;
	}
	final RobotCtrolActivity activity ;
	@Override
	public void onClick(View v) {

		activity.toggleSpeaker();
	}


}
