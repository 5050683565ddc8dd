/*
 * Dialog click listener built around a CallReceiver, which it keeps in a final field for the click
 * callback.
 */
package com.teldelio.user.sys;

import android.content.DialogInterface;

class CallDialogListener implements DialogInterface.OnClickListener {
    final CallReceiver receiver;

    CallDialogListener(CallReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
