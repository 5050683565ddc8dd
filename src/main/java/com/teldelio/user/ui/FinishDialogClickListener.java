package com.teldelio.user.ui;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {

    final RobotsOldVersionCallback callback;

    FinishDialogClickListener(RobotsOldVersionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button of this dialog closes the screen; which is ignored.
        callback.activity.finish();
    }
}
