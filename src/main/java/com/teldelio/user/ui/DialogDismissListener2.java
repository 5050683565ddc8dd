/*
 * Dismisses the dialog passed in at construction whenever the view this listener is attached to is
 * clicked, with no other effect.
 */
package com.teldelio.user.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    private final Dialog dialog;
    private final RobotDetailActivity activity;

    DialogDismissListener2(RobotDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 隐藏dialog
        dialog.dismiss();
    }
}
