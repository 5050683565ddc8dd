package com.teldelio.user.ui;

import android.view.View;

class RobotCtrolClickListener2 implements View.OnClickListener {

	RobotCtrolClickListener2(RobotCtrolActivity _act) {
		act  = _act;
	}
	final RobotCtrolActivity act ;
	@Override
	public void onClick(View v) {

		// Each click flips the speaker state kept in RobotCtrolActivity.
		act.toggleSpeaker();
	}


}
