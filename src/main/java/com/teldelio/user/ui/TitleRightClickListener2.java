/*
 * Shows the RobotSettingsPopup singleton anchored to the clicked view when the title bar's right
 * button is pressed.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.RobotSettingsPopup;
import com.teldelio.user.view.commonview.NTitleBar;

class TitleRightClickListener2 implements NTitleBar.RightClickListener {
	final NResourceClassifyActivity activity;

	TitleRightClickListener2(NResourceClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View view) {
		RobotSettingsPopup.getInstance().show(view);
	}
}
