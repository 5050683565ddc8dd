/*
 * Selects a robot from a tapped row. The row's tag is its index into robotList, which sets
 * selectedRobot and selectedIndex before queryControl(true) runs.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.domain.NRobotBean;

class RobotItemClickListener implements View.OnClickListener {
    final RobotsActivity activity;
    final View view;

    RobotItemClickListener(RobotsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, and it is read from the view given at construction, not from
        // v.
        int id = (Integer) view.getTag();// 将特定的ID取出来
        // 把机器人对象重新赋值
        activity.selectedRobot = activity.robotList.get(id);
        activity.selectedIndex = id;
        if (activity.selectedRobot != null) {
            activity.queryControl(true);
        }
    }
}
