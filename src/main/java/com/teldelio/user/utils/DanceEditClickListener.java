/*
 * Popup menu handler that opens DanceEditActivity, passing getHxusername() as "username" and the
 * full robot bean as "obj", then dismisses the RobotPopupManager popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.DanceEditActivity;

class DanceEditClickListener implements View.OnClickListener {
    final RobotPopupManager holder;

    DanceEditClickListener(RobotPopupManager holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, DanceEditActivity.class)
                .putExtra("username", holder.robotBean.getHxusername())
                .putExtra("obj", holder.robotBean));
        holder.popupWindow.dismiss();
    }
}
