/*
 * Popup menu click handler: starts NetCtrolNoScreenActivity with the robot's getHxusername() value
 * as the "username" extra, then dismisses the RobotPopupManager's popup window.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.NetCtrolNoScreenActivity;

class NetCtrlClickListener implements View.OnClickListener
{
    final RobotPopupManager manager;

    NetCtrlClickListener(RobotPopupManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        manager.context.startActivity((new Intent(manager.context, NetCtrolNoScreenActivity.class)).putExtra("username", manager.robotBean.getHxusername()));
        manager.popupWindow.dismiss();
    }
}
