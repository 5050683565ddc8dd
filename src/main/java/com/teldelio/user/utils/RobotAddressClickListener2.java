/*
 * Popup menu click handler: opens RobotAddressActivity with the manager's robotBean as the "obj"
 * extra, then dismisses the popup so the menu closes once the screen is launched.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.RobotAddressActivity;

class RobotAddressClickListener2 implements View.OnClickListener
{
    final RobotPopupManager manager;

    RobotAddressClickListener2(RobotPopupManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        manager.context.startActivity((new Intent(manager.context, RobotAddressActivity.class)).putExtra("obj", manager.robotBean));
        manager.popupWindow.dismiss();
    }
}
