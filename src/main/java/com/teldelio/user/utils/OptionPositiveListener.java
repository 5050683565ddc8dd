/*
 * Forwards a click on OptionDialog's positive button to its Builder's positiveListener with the
 * dialog and BUTTON_POSITIVE, reading the listener at click time.
 */
package com.teldelio.user.utils;

import android.content.DialogInterface;
import android.view.View;

class OptionPositiveListener implements View.OnClickListener {
    final OptionDialog.Builder builder;
    final OptionDialog dialog;

    OptionPositiveListener(OptionDialog.Builder builder, OptionDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
