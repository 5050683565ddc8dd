/*
 * Right title-bar button listener for RobotAddActivity whose onClick performs no action.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class RobotAddTitleBarListener implements NTitleBarV2.RightClickListener {
    final RobotAddActivity activity;

    RobotAddTitleBarListener(RobotAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
    }
}
