/*
 * Popup menu click handler: starts SwitchOpenActivity with the robot's getHxusername() as
 * "username" and getPermission_type() as "permission_type", then dismisses the RobotPopupManager's
 * popup window.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.SwitchOpenActivity;

class SwitchOpenClickListener2 implements View.OnClickListener
{
    final RobotPopupManager manager;

    SwitchOpenClickListener2(RobotPopupManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        manager.context.startActivity((new Intent(manager.context, SwitchOpenActivity.class)).putExtra("username", manager.robotBean.getHxusername()).putExtra("permission_type", manager.robotBean.getPermission_type()));
        manager.popupWindow.dismiss();
    }
}
