/*
 * Sets the title text of the activity reached through the given CallStateListener4 to the
 * have_connected_with string resource.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class RobotTitleUpdater implements Runnable {
	private final CallStateListener4 callStateListener;

	RobotTitleUpdater(CallStateListener4 callStateListener) {
		this.callStateListener=callStateListener;
	}

	@Override public void run() {
		callStateListener.activity.titleBar.setTitleText(R.string.have_connected_with);
	}
}
