package com.teldelio.user.ui;

import android.view.View;

/**
 * The refresh click only loads the host's QR image again.
 */
class WifiQRRefreshClickListener implements View.OnClickListener {
    final WifiQRCodeActivity host;

    WifiQRRefreshClickListener(WifiQRCodeActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.loadQrImage();
    }
}
