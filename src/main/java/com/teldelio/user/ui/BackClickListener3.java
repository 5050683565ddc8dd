/*
 * Title bar left-button handler for RobotAddressActivity that passes every click to its goBack
 * method.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class BackClickListener3 implements NTitleBarV2.LeftClickListener {
    final RobotAddressActivity activity;

    BackClickListener3(RobotAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.goBack();
    }
}
