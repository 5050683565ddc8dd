/*
 * When the dialog is confirmed, dismisses it and calls uploadFile with the activity's current
 * filePath.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

/**
 * UserResourceActivity dialog confirm listener
 */
class UserResourceDeleteListener implements DialogInterface.OnClickListener {
    final UserResourceActivity activity;

    UserResourceDeleteListener(UserResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.uploadFile(activity.filePath);
    }
}
