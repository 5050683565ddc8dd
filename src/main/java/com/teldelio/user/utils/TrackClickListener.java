/*
 * Opens the track screen with only the current robot's chat username, read from the popup at click
 * time, then closes the popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.TrackActivity;

class TrackClickListener implements View.OnClickListener {
    final RobotPopup popup;
    TrackClickListener(RobotPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        popup.context.startActivity(new Intent(popup.context, TrackActivity.class).putExtra("username", popup.robot.getHxusername()));
        popup.popup.dismiss();
    }
}
