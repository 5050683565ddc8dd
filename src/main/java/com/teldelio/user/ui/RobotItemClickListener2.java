/*
 * Click handler for a robot row that records the robot and index at the holder's position in the
 * outer activity and, for a non-null robot, calls queryControl(true).
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.adapter.ViewHolder;

class RobotItemClickListener2 implements View.OnClickListener {
    final RobotsActivity.RobotAdapter adapter;
    final ViewHolder viewHolder;

    RobotItemClickListener2(RobotsActivity.RobotAdapter adapter, ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The holder's position must be a valid index into robotList. A null entry is still stored
        // as the selection, but no control query is made.
        this.adapter.outer.selectedRobot = this.adapter.outer.robotList.get(this.viewHolder.position);
        this.adapter.outer.selectedIndex = this.viewHolder.position;
        if (this.adapter.outer.selectedRobot != null) {
            this.adapter.outer.queryControl(true);
        }

    }
}
