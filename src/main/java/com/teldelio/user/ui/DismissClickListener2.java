/*
 * Click handler that closes the dialog passed in at construction, whatever view was clicked, on
 * the robot detail screen.
 */
package com.teldelio.user.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final Dialog dialog;
    final RobotDetailActivity activity;

    DismissClickListener2(RobotDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
