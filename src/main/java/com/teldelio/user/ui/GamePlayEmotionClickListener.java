/*
 * Sends the emotion picked in the activity's spinner to the robot as an order message, addressed
 * to the robot's hxusername, and reports the outcome to a SendResultCallback.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class GamePlayEmotionClickListener implements android.view.View.OnClickListener {
    final GamePlayEmotionActivity activity;

    GamePlayEmotionClickListener(GamePlayEmotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // For an emotion whose image URL is u, the content is "image--u". The spinner position
        // must be a valid index into activity.emotions.
        MessageSender.sendOrderMessageWithCallback(
                "robot_order_play_resource_info",
                (new StringBuilder()).append("image--").append(activity.emotions.get(activity.emotionSpinner.getSelectedItemPosition()).getImageUrl()).toString(),
                activity.robot.getHxusername(), new SendResultCallback(this));
    }
}
