package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

/**
 * The intro button: the robot says the instruction of the emotion picked in the spinner, then
 * (SendResultCallback5) shows its picture.
 */
class GameEmotionClickListener2 implements View.OnClickListener {
    final GameEmotionActivity activity;

    GameEmotionClickListener2(GameEmotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.emotionItems.get(activity.emotionSpinner.getSelectedItemPosition()).getInstruction();
        MessageSender.sendOrderMessageWithCallback("order_robotsay", text, activity.robot.getHxusername(), new SendResultCallback5(this));
    }
}
