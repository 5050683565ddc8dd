/*
 * Popup menu click handler: starts TrackActivity for the robot, passing getHxusername() as the
 * "username" extra, and then dismisses the RobotPopupManager's popup window.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.TrackActivity;

class TrackClickListener2 implements View.OnClickListener
{
    final RobotPopupManager manager;

    TrackClickListener2(RobotPopupManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        manager.context.startActivity((new Intent(manager.context, TrackActivity.class)).putExtra("username", manager.robotBean.getHxusername()));
        manager.popupWindow.dismiss();
    }
}
