/*
 * Handles an incoming video call. It lets the window dismiss the keyguard, show over the lock
 * screen and turn the screen on. It then forwards the username and nickname extras to
 * VideoCallActivity, marked as an incoming call, and finishes itself.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.teldelio.user.R;

public class VideoCallTransActivity extends CallActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call_trans);

		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		forwardToVideoCall();

	}

	private void forwardToVideoCall() {
		peerName = getIntent().getStringExtra("username");
		nickname = getIntent().getStringExtra("nickname");
		startActivity(new Intent(this, VideoCallActivity.class)
				.putExtra("username", peerName)
				.putExtra("nickname", nickname).putExtra("isComingCall", true)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		// Finishing right after the start means this activity does not remain behind the call
		// screen.
		finish();
	}

}
