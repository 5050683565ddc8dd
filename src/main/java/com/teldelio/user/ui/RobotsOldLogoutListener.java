/*
 * Logs the user out when the dialog's positive button is tapped. It dismisses the dialog, clears
 * the activity's dialogBuilder reference and finishes all activities. LoginActivity is started
 * only after finishAllActivities has been called.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Logout dialog positive click
 * RobotsOldActivity
 */
class RobotsOldLogoutListener implements DialogInterface.OnClickListener {
    final RobotsOldActivity activity;

    RobotsOldLogoutListener(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.dialogBuilder = null;
        activity.finishAllActivities();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
