/*
 * Forwards a click on ActionDialog's positive button to the Builder's positiveListener with the
 * dialog and BUTTON_POSITIVE. The listener is read at click time, and create() installs this
 * forwarder only when it was non-null.
 */
package com.teldelio.user.utils;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveListener implements View.OnClickListener {
    final ActionDialog.Builder builder;
    final ActionDialog dialog;

    DialogPositiveListener(ActionDialog.Builder builder, ActionDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
