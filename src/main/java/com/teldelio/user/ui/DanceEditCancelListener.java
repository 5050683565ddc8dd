/*
 * Dialog button handler for the dance editor that calls sendStartSignal with "0" whichever button
 * was pressed.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

class DanceEditCancelListener implements DialogInterface.OnClickListener {
    final DanceEditActivity activity;

    DanceEditCancelListener(DanceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendStartSignal("0");
    }
}
