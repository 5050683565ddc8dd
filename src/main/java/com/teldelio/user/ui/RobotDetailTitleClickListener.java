/*
 * Opens the robot detail activity's popup menu, anchored to the clicked title-bar view. It holds
 * no state.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

class RobotDetailTitleClickListener implements TitleBar.TitleBarBackCallback {
    final RobotDetailActivity activity;

    RobotDetailTitleClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupMenu(v);
    }
}
