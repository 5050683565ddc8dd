/*
 * Forwards a click on OptionDialog's negative button to its Builder's negativeListener with the
 * dialog and BUTTON_NEGATIVE, reading the listener at click time.
 */
package com.teldelio.user.utils;

import android.content.DialogInterface;
import android.view.View;

class OptionNegativeListener implements View.OnClickListener {
    final OptionDialog.Builder builder;
    final OptionDialog dialog;

    OptionNegativeListener(OptionDialog.Builder builder, OptionDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
