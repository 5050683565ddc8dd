/*
 * Sends every title bar click on the old robot detail screen to its exitPage method, whatever view
 * was clicked.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

class RobotDetailTitleBarListener implements TitleBar.OnTitleBarClickListener {

    RobotDetailTitleBarListener(RobotDetail_oldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPage();
    }

    final RobotDetail_oldActivity activity;
}
