/*
 * Popup menu click handler: broadcasts the fixed clear-data action to every receiver registered
 * for it, then dismisses the manager's popup; the intent carries no extras.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

class ClearDataClickListener2 implements View.OnClickListener
{
    final RobotPopupManager manager;

    ClearDataClickListener2(RobotPopupManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        manager.context.sendBroadcast(new Intent("com.teldelio.user.ui.NRobotDetailActivity.cleardata"));
        manager.popupWindow.dismiss();
    }
}
