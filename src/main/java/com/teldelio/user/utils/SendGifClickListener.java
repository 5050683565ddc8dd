/*
 * Opens FileSendGifActivity for the popup's robot, passing the robot under "robot_obj" and its
 * Hxusername value under "username", then dismisses the popup.
 */
package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.ui.FileSendGifActivity;

class SendGifClickListener implements View.OnClickListener {
    final RobotPopup holder;

    SendGifClickListener(RobotPopup holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, FileSendGifActivity.class).putExtra("robot_obj", holder.robot).putExtra("username", holder.robot.getHxusername()));
        holder.popup.dismiss();
    }
}
