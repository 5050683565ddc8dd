/*
 * Popup menu handler that opens CheckResultListActivity with the whole robot bean as the "obj"
 * extra, then dismisses the RobotPopupManager popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.CheckResultListActivity;

class CheckResultClickListener implements View.OnClickListener {
    final RobotPopupManager holder;

    CheckResultClickListener(RobotPopupManager holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, CheckResultListActivity.class).putExtra("obj",holder.robotBean));
        holder.popupWindow.dismiss();
    }
}
