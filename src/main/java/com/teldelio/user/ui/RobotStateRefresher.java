package com.teldelio.user.ui;

class RobotStateRefresher implements Runnable {
	private final RobotCtrolActivity activity;

	RobotStateRefresher(RobotCtrolActivity activity) {
			this.activity=activity;
	}

	/**
	 * Plays the outgoing tone and keeps its stream id, which the hang-up paths stop.
	 */
	@Override public void run() {
		activity.streamId = activity.playSound();
	}
}
