package com.teldelio.user.ui;

class InitiationRunnable implements Runnable {

	final InitiationActivity activity;
	
	InitiationRunnable(InitiationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Stores the value returned by startStream as the outgoing stream id.
		activity.outgoingStreamId = activity.startStream();
	}

}
