/*
 * Dialog button handler that only dismisses the dialog, ignoring which button was pressed.
 */
package com.teldelio.user.utils;

import android.content.DialogInterface;

final class DismissClickListener2
        implements DialogInterface.OnClickListener {

    DismissClickListener2() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
