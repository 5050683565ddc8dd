/*
 * Dialog confirm listener: when the user confirms, it calls forceAwaken on the
 * AboutEggrobotActivity it was built with.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class AboutEggrobotCallback2 implements DialogUtils.ConfirmListener {
    final AboutEggrobotActivity activity;

    AboutEggrobotCallback2(AboutEggrobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.forceAwaken();
    }
}
