/*
 * On click, opens CheckResultListActivity with the holder's robot under the "obj" extra, then
 * dismisses the holder's popup so the menu closes behind the new screen.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.CheckResultListActivity;

class ResultListClickListener implements View.OnClickListener {
    final RobotPopup holder; ResultListClickListener(RobotPopup holder) { this.holder = holder; }
    @Override public void onClick(View view) {
        holder.context.startActivity(new Intent(holder.context, CheckResultListActivity.class).putExtra("obj",holder.robot));
        holder.popup.dismiss();
    }
}
