/*
 * Handles the popup's clear-data entry. It sends an implicit broadcast with a fixed action string,
 * then closes the popup; any receiver registered for that action does the work.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

class ClearDataClickListener implements View.OnClickListener {
    final RobotPopup popup;
    ClearDataClickListener(RobotPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        popup.context.sendBroadcast(new Intent("com.teldelio.user.ui.NRobotDetailActivity.cleardata"));
        popup.popup.dismiss();
    }
}
