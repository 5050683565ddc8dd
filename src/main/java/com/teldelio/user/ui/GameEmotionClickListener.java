/*
 * Sends the play-resource order for the emotion chosen in the spinner. The data is "image--"
 * followed by that item's image URL, addressed to the robot's hxusername. SendResultCallback4
 * receives the outcome.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class GameEmotionClickListener implements View.OnClickListener {
    final GameEmotionActivity activity;

    GameEmotionClickListener(GameEmotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String order = "robot_order_play_resource_info";
        String data = "image--" + activity.emotionItems.get(activity.emotionSpinner.getSelectedItemPosition()).getImageUrl();
        MessageSender.sendOrderMessageWithCallback(order, data, activity.robot.getHxusername(), new SendResultCallback4(this));
    }
}
