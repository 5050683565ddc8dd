/*
 * After the server accepts a wake request, marks the current robot awake locally and sends it the
 * wake order message; request errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.MessageSender;

class WakeCallback implements BaseActivity.RequestCallback {
    final RobotsOldActivity activity;

    WakeCallback(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        // The local state changes to eggtype "1" before the message is sent, whatever the send
        // result turns out to be.
        activity.currentRobot.setEggtype("1");
        MessageSender.sendOrderMessageWithCallback("robot_state_wake", "robot_state_wake_up", activity.currentRobot.getHxusername(), new RunOnUiCallback(this));
    }

    @Override
    public void onError(String error) {

    }
}
