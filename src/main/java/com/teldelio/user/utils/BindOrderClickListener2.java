/*
 * Popup menu handler that opens BindOrderActivity with getEggid() as the "robotNo" extra and
 * getHxusername() as "username", then dismisses the RobotPopupManager popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.BindOrderActivity;

class BindOrderClickListener2 implements View.OnClickListener {
    final RobotPopupManager holder;

    BindOrderClickListener2(RobotPopupManager holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, BindOrderActivity.class)
                .putExtra("robotNo", holder.robotBean.getEggid())
                .putExtra("username", holder.robotBean.getHxusername()));
        holder.popupWindow.dismiss();
    }
}
