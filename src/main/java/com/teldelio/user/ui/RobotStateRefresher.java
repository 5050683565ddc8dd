package com.teldelio.user.ui;

class RobotStateRefresher implements Runnable {
	private final RobotCtrolActivity activity;

	RobotStateRefresher(RobotCtrolActivity robotCtrolActivity) {
			this.activity=robotCtrolActivity;
	}

	/**
	 * Each run overwrites activity.state with a fresh getState() result.
	 */
	@Override public void run() {
		activity.state = activity.getState();
	}
}
