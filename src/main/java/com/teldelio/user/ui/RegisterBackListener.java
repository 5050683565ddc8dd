/*
 * Runs submitAnswers on RegisterQuestionActivity when the title bar's back button is clicked;
 * nothing else happens here.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

class RegisterBackListener implements TitleBar.TitleBarBackCallback {
	final RegisterQuestionActivity activity;

	RegisterBackListener(RegisterQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View view) {
		this.activity.submitAnswers();
	}
}
