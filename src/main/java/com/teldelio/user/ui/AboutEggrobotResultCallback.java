/*
 * Handles a successful request from the about screen by showing the idle label, ordering the robot
 * to wake, and closing the screen with RESULT_OK. The caller gets "awaken" as type and the label
 * text as state.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.MessageSender;

class AboutEggrobotResultCallback implements BaseActivity.RequestCallback2 {

	final AboutEggrobotActivity activity;

	AboutEggrobotResultCallback(AboutEggrobotActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data, String msg, String state) {
		Intent intent = new Intent();
		// The label is set first because the next extra reads the new idle text back from it.
		activity.stateText.setText(AboutEggrobotActivity.idleStateLabel);
		intent.putExtra("type", "awaken");
		intent.putExtra("state", activity.stateText.getText());
		MessageSender.sendOrderMessage("robot_state_wake", "robot_state_wake_up", activity.robotBean.getHxusername());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	/**
	 * An error leaves the screen open and unchanged.
	 */
	@Override
	public void onError(String errorMessage) {
	}
}
