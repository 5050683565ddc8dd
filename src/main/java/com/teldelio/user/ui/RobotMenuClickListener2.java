/*
 * Opens the menu for one robot row. The row view's Integer tag gives the list position, which sets
 * selectedRobot and selectedIndex. The window is then dimmed and the shared popup is anchored to
 * the row's menu icon.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.RobotMenuPopup;

class RobotMenuClickListener2  implements View.OnClickListener {

    final RobotsActivity activity;
    final View tagView;

    RobotMenuClickListener2(RobotsActivity activity, View tagView) {
        this.activity = activity;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        Integer position = (Integer) tagView.getTag();
        // This has to run before show, because the popup is given selectedRobot.
        activity.selectedRobot = activity.robotList.get(position);
        activity.selectedIndex=position;
        DialogUtils.dimWindow(activity);
        RobotMenuPopup.getInstance().show(tagView.findViewById(R.id.iv_robot_menu),activity.selectedRobot,activity);
    }
}
