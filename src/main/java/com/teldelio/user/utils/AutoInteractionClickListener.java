package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.AutoInteractionActivity;

class AutoInteractionClickListener implements View.OnClickListener {
    final RobotPopup holder;

    AutoInteractionClickListener(RobotPopup holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Opens the nature, role and auto-talk settings for the popup's robot, then closes the popup.
        holder.context.startActivity(new Intent(holder.context, AutoInteractionActivity.class).putExtra("robot_obj", holder.robot));
        holder.popup.dismiss();
    }
}
