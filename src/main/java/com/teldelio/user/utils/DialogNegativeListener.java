/*
 * Forwards a click on ActionDialog's negative button to the Builder's negativeListener with the
 * dialog and BUTTON_NEGATIVE. The listener is read at click time, and create() installs this
 * forwarder only when it was non-null.
 */
package com.teldelio.user.utils;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeListener implements View.OnClickListener {
    final ActionDialog.Builder builder;
    final ActionDialog dialog;

    DialogNegativeListener(ActionDialog.Builder builder, ActionDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
