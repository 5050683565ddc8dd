package com.teldelio.user.ui;

import android.view.View;

/**
 * The refresh click only opens the host's logged-in-elsewhere dialog.
 */
class WifiQRRefreshClickListener implements View.OnClickListener {
    final WifiQRCodeActivity host;

    WifiQRRefreshClickListener(WifiQRCodeActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.showLoggedInElsewhereDialog();
    }
}
