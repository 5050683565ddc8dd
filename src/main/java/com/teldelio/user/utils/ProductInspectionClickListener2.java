/*
 * Popup menu click handler: opens ProductInspectionActivity with the robot's getHxusername() as
 * "username" and the whole robotBean as "obj", then dismisses the manager's popup window.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.ProductInspectionActivity;

class ProductInspectionClickListener2  implements View.OnClickListener
{
    final  RobotPopupManager manager;

    ProductInspectionClickListener2( RobotPopupManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        manager.context.startActivity((new Intent(manager.context, ProductInspectionActivity.class)).putExtra("username", manager.robotBean.getHxusername()).putExtra("obj", manager.robotBean));
        manager.popupWindow.dismiss();
    }
}
