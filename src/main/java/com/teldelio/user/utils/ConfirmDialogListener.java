/*
 * Dialog button handler: closes the dialog, then runs the ConfirmListener's onConfirm if a
 * callback was supplied, so a null callback simply dismisses.
 */
package com.teldelio.user.utils;

import android.content.DialogInterface;

final class ConfirmDialogListener  implements DialogInterface.OnClickListener{

    final DialogUtils.ConfirmListener  callback;

    ConfirmDialogListener(DialogUtils.ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }
}
