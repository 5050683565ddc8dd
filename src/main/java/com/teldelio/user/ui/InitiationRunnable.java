package com.teldelio.user.ui;

class InitiationRunnable implements Runnable {

	final InitiationActivity activity;
	final InitiationCallbackAdapter host;
	
	InitiationRunnable(InitiationActivity activity) {
		this.activity = activity;
		this.host = null;
	}

	InitiationRunnable(InitiationCallbackAdapter initiationCallbackAdapter) {
		this.activity = initiationCallbackAdapter.activity;
		host = initiationCallbackAdapter;
	}
	
	@Override
	public void run() {
		if (host != null) {
			// Runs handleInitiationResult on whichever thread runs this Runnable.
			host.activity.handleInitiationResult();
			return;
		}
		// Stores the value returned by startStream as the outgoing stream id.
		activity.outgoingStreamId = activity.startStream();
	}

}
