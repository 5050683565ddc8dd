package com.teldelio.user.ui;

class InitiationRunnable implements Runnable {

	final InitiationActivity activity;
	final InitiationCallbackAdapter host;
	
	InitiationRunnable(InitiationActivity activity) {
		this.activity = activity;
		this.host = null;
	}

	InitiationRunnable(InitiationCallbackAdapter host) {
		this.activity = host.activity;
		this.host = host;
	}
	
	@Override
	public void run() {
		if (host != null) {
			// Switches to normal mode on whichever thread runs this Runnable.
			host.activity.switchToNormalMode();
			return;
		}
		// Stores the stream id returned by playSound as the outgoing stream id.
		activity.outgoingStreamId = activity.playSound();
	}

}
