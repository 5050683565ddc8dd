/*
 * Reloads the robot list with the argument true whenever the title bar's back callback fires.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

class RobotsTitleClickListener
        implements TitleBar.TitleBarBackCallback {

    final RobotsOldActivity activity;

    RobotsTitleClickListener(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadRobotList(true);
    }
}
