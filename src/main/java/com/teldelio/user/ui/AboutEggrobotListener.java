/*
 * Confirmation callback for a dialog: when the user confirms, it asks the owning about-robot
 * activity to delete its binding.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class AboutEggrobotListener implements DialogUtils.ConfirmListener {

    final AboutEggrobotActivity activity;

    AboutEggrobotListener(AboutEggrobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.deleteBinding();
    }
}
