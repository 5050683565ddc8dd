/*
 * Opens TestDanceActivity with the popup's robot under "robot_obj", then dismisses the popup, and
 * unlike the GIF listener it passes no username.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.TestDanceActivity;

class TestDanceClickListener implements View.OnClickListener {
    final RobotPopup holder;

    TestDanceClickListener(RobotPopup holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, TestDanceActivity.class).putExtra("robot_obj", holder.robot));
        holder.popup.dismiss();
    }
}
