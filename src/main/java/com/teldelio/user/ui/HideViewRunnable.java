package com.teldelio.user.ui;

import android.view.View;

class HideViewRunnable implements Runnable {

	final VideoCallStateListener3 listener;

	HideViewRunnable(VideoCallStateListener3 listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		// INVISIBLE, so the tip keeps its layout space.
		listener.activity.networkTipView.setVisibility(View.INVISIBLE);
	}
}
