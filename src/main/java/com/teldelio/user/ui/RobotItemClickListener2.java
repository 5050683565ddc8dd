package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.NRobotBean;

class RobotItemClickListener2 implements View.OnClickListener {
    final RobotsActivity.RobotAdapter holder;
    final ViewHolder viewHolder;

    RobotItemClickListener2(RobotsActivity.RobotAdapter holder, ViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The row's position picks the robot, and selectedIndex keeps the same position.
        this.holder.outer.selectedRobot = (NRobotBean)this.holder.outer.robotList.get(this.viewHolder.position);
        this.holder.outer.selectedIndex = this.viewHolder.position;
        // The control query runs only when the list entry is not null.
        if (this.holder.outer.selectedRobot != null) {
            this.holder.outer.queryControl(true);
        }

    }
}
