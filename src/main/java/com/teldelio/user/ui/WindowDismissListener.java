package com.teldelio.user.ui;

import android.content.DialogInterface;

/**
 * Clears the touch marker when the move dialog of the call screen closes.
 */
class WindowDismissListener implements DialogInterface.OnDismissListener {
    final CallScreenTouchListener parent;

    WindowDismissListener(CallScreenTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.ctrlFrame.removeAllViews();
    }
}
