/*
 * Opens the WiFi list screen from the title bar's right button with request code 1, so the
 * activity's result handler can tell that reply apart.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class WifiPwdWifiListClickListener implements NTitleBarV2.RightClickListener {
    final WifiPwdActivity activity;

    WifiPwdWifiListClickListener(WifiPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WifiListActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
