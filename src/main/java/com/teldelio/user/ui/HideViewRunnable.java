package com.teldelio.user.ui;

class HideViewRunnable implements Runnable {

	final VideoCallStateListener3 listener;

	HideViewRunnable(VideoCallStateListener3 listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		// 4 is View.INVISIBLE, so the tip keeps its layout space.
		listener.activity.networkTipView.setVisibility(4);
	}
}
