/*
 * Popup menu click handler: opens AidActivity for the manager's robot, passing getEggid() as the
 * "robotNo" extra, then closes the manager's popup window.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.AidActivity;

class AidClickListener2 implements View.OnClickListener
{
    final RobotPopupManager manager;

    AidClickListener2(RobotPopupManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        manager.context.startActivity((new Intent(manager.context, AidActivity.class)).putExtra("robotNo", manager.robotBean.getEggid()));
        manager.popupWindow.dismiss();
    }
}
