/*
 * Plays the call sound and keeps the stream id returned by playSound in the activity's streamId
 * field for later use.
 */
package com.teldelio.user.ui;

class VoiceCallInitRunnable implements Runnable {

	final VoiceCallActivity activity;
	
	VoiceCallInitRunnable(VoiceCallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.streamId =  activity.playSound();
	}

}
