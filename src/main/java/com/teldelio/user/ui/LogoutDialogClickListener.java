/*
 * Confirms logout: it dismisses the dialog, clears the stored alertBuilder, calls
 * finishAllActivities, and then starts the login screen.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.content.Intent;

//注销对话框点击监听器
class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    final RobotsActivity activity;

    LogoutDialogClickListener(RobotsActivity activity) {this.activity = activity;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.alertBuilder = null;
        activity.finishAllActivities();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
