/*
 * Handles the left title-bar button of ControlTextActivity by calling its exit method, so leaving
 * through this button follows whatever exit does.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class ControlTextTitleClickListener implements NTitleBarV2.LeftClickListener {
    final ControlTextActivity activity;

    ControlTextTitleClickListener(ControlTextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        activity.exit();
    }
}
