package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * Forwards the title bar's left-button click to the activity's finishWithResultOk.
 */
class PushDetailBackListener implements NTitleBarV2.LeftClickListener {
	final PushDetailActivity activity;
	
	PushDetailBackListener(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResultOk();
	}
}
