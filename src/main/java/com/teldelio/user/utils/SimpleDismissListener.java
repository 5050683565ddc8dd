/*
 * Default dialog button handler: closes the dialog and does nothing else, whatever button was
 * pressed.
 */
package com.teldelio.user.utils;

import android.content.DialogInterface;

//默认消失
final class SimpleDismissListener implements DialogInterface.OnClickListener {

    SimpleDismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
