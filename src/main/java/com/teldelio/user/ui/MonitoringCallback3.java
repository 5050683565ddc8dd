package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class MonitoringCallback3 implements MessageSender.MessageSendListener {

	final MonitoringActivity activity;
	
	MonitoringCallback3(MonitoringActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		// Send callbacks may arrive off the UI thread, so the refresh is posted to it.
		activity.runOnUiThread(new DelayedRefreshTask(this));
	}

	@Override
	public void onError(int error, String msg) {
		// Only a failed send re-enables the switch here, on the UI thread like the refresh above.
		activity.runOnUiThread(() -> activity.switchNormalBox.setEnabled(true));
	}
}
