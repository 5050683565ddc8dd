/*
 * Routes the old robot detail screen's back control to the activity's goBack method and does no
 * other work here.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

/**
 * 返回键点击监听
 */
class RobotDetailBackClickListener implements NTitleBar.LeftClickListener {

    final NRobotDetailOldActivity activity;

    RobotDetailBackClickListener(NRobotDetailOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
