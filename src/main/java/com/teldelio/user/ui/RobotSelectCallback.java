package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ImageUtils;

class RobotSelectCallback implements ImageUtils.Callback2 {

    RobotSelectCallback(RobotItemClickListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void onFinished() {
        // A position equal to the item count is the trailing entry past the last robot. It opens
        // RobotAddActivity with request code 4.
        if (outer.item.position == outer.holder.items.size()) {
            outer.holder.activity.startActivityForResult(new Intent(outer.holder.activity, RobotAddActivity.class), 4);
        } else {
            outer.holder.activity.currentRobot = (NRobotBean) outer.holder.items.get(outer.item.position);
            outer.holder.activity.selectedIndex = outer.item.position;
            // The layout is disabled around queryControl(true), which is skipped for a null robot.
            outer.layout.setEnabled(false);
            if (outer.holder.activity.currentRobot != null)
                outer.holder.activity.queryControl(true);
            outer.layout.setEnabled(true);
        }
    }

    final RobotItemClickListener3 outer;
}
