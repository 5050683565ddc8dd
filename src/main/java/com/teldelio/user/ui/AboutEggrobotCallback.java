/*
 * Confirm listener for a dialog: when the user confirms, it calls forceSleep on the
 * AboutEggrobotActivity it holds.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class AboutEggrobotCallback implements DialogUtils.ConfirmListener {
    final AboutEggrobotActivity host;

    AboutEggrobotCallback(AboutEggrobotActivity host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.forceSleep();
    }
}
