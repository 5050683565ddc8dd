/*
 * On click, opens RobotDetailActivity's edit dialog and then dismisses its popupWindow, so the
 * dialog is shown before the popup closes.
 */
package com.teldelio.user.ui;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final RobotDetailActivity activity;

    DialogDismissListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.showEditDialog();
        this.activity.popupWindow.dismiss();
    }
}
