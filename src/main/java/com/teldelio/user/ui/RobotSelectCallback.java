/*
 * After an image step finishes, handles a tap in the robot list. The slot after the last robot
 * opens RobotAddActivity with request code 4, and any other slot selects that robot and queries
 * its control state.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.ImageUtils;

class RobotSelectCallback implements ImageUtils.Callback2 {

    RobotSelectCallback(RobotItemClickListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void onFinished() {
        // A position equal to items.size() is the extra slot after the last robot.
        if (outer.viewHolder.position == outer.adapter.items.size()) {
            outer.adapter.activity.startActivityForResult(new Intent(outer.adapter.activity, RobotAddActivity.class), 4);
        } else {
            outer.adapter.activity.currentRobot = outer.adapter.items.get(outer.viewHolder.position);
            outer.adapter.activity.selectedIndex = outer.viewHolder.position;
            // The row is disabled just before queryControl(true) and enabled again right after it
            // returns.
            outer.layout.setEnabled(false);
            if (outer.adapter.activity.currentRobot != null)
                outer.adapter.activity.queryControl(true);
            outer.layout.setEnabled(true);
        }
    }

    final RobotItemClickListener3 outer;
}
