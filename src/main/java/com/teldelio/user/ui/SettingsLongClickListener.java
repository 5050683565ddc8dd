/*
 * On a long press, opens SettingsActivity for NRobotDetailOldActivity's static robot, passing its
 * hxusername. Returning false leaves the long click unconsumed, so the view may still run its
 * other long-click handling.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class SettingsLongClickListener implements View.OnLongClickListener {
    final NRobotDetailOldActivity activity;

    SettingsLongClickListener(NRobotDetailOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("hxusername", NRobotDetailOldActivity.robot.getHxusername()));
        return false;
    }
}
