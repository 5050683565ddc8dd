/*
 * Opens the bind request screen from RobotDetailActivity's popup menu, then dismisses that popup.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class BindClickListener implements View.OnClickListener {
    final RobotDetailActivity activity;

    BindClickListener(RobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BindRequestActivity.class));
        // The popup is closed after the new activity is started, so it does not stay open behind
        // the new screen.
        activity.popupWindow.dismiss();
    }
}
