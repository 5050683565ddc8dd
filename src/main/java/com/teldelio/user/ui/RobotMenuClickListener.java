/*
 * Opens the shared RobotMenuPopup anchored on the row's menu icon. The robot it passes is the
 * outer activity's selectedRobot, not one read from this row, so that field must already hold the
 * robot the menu is meant for.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.RobotMenuPopup;

class RobotMenuClickListener implements View.OnClickListener {
    final ViewHolder holder;
    final RobotsActivity.RobotAdapter adapter;

    RobotMenuClickListener(RobotsActivity.RobotAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RobotMenuPopup.getInstance().show(
                holder.findView(R.id.iv_robot_menu), adapter.outer.selectedRobot, adapter.outer);

    }
}
