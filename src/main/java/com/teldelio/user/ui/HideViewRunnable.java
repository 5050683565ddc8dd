package com.teldelio.user.ui;

class HideViewRunnable implements Runnable {

	final VideoCallStateListener3 outer$0;

	HideViewRunnable(VideoCallStateListener3 videocallstatelistener3) {
		super();
		outer$0 = videocallstatelistener3;
	}

	@Override
	public void run() {
		// 4 is View.INVISIBLE, so the tip keeps its layout space.
		outer$0.activity.networkTipView.setVisibility(4);
	}
}
