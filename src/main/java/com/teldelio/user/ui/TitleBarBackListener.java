package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

/**
 * Handles the title bar's left button by calling the activity's goBack.
 */
class TitleBarBackListener implements NTitleBar.LeftClickListener {
    final NFixRobotPsdActivity activity;

    TitleBarBackListener(NFixRobotPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
