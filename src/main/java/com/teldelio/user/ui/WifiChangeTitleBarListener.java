/*
 * Title bar right-button listener for the Wi-Fi change screen; onClick is empty, so tapping the
 * right button does nothing.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class WifiChangeTitleBarListener implements NTitleBarV2.RightClickListener {
    final WifiChangeActivity activity;

    WifiChangeTitleBarListener(WifiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
