/*
 * Popup menu handler that opens KGBindActivity with getHxusername() as the "username" extra, then
 * dismisses the RobotPopupManager popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.KGBindActivity;

class KgBindClickListener implements View.OnClickListener {
    final RobotPopupManager holder;

    KgBindClickListener(RobotPopupManager holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, KGBindActivity.class)
                .putExtra("username", holder.robotBean.getHxusername()));
        holder.popupWindow.dismiss();
    }
}
