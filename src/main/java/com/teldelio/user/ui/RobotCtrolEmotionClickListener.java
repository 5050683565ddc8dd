package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class RobotCtrolEmotionClickListener implements View.OnClickListener {
    final RobotCtrolActivity activity;

    RobotCtrolEmotionClickListener(RobotCtrolActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends ctrol_show_emotion with the value "0" to the robot identified by peerName.
     */
    public void onClick(View view) {
        MessageSender.sendOrderMessage("ctrol_show_emotion", "0", this.activity.peerName);
    }
}
