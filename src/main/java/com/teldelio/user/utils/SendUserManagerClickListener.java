/*
 * Popup menu handler that sends the user-management broadcast action through the holder's context,
 * with no extras, and dismisses the popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

class SendUserManagerClickListener implements View.OnClickListener {
    final RobotPopupManager holder;

    SendUserManagerClickListener(RobotPopupManager holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //发送用户管理广播
        holder.context.sendBroadcast(new Intent("com.teldelio.user.ui.NRobotDetailActivity.usermanager"));
        holder.popupWindow.dismiss();
    }
}
