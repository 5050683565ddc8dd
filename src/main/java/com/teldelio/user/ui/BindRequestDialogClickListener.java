/*
 * Dialog button handler that calls dealRequest on the bind request screen with its fixed list
 * position and action code 1, whatever button index the dialog reports.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

class BindRequestDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final BindRequestActivity activity;
    final int position;

    BindRequestDialogClickListener(BindRequestActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dealRequest(position, 1);
    }
}
