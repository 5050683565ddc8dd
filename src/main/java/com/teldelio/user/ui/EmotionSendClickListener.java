/*
 * Handles a tap on an emotion view by hiding the activity's layouts, showing its result layout and
 * sending the view's content description as an "order_robotsay" order to the robot's username,
 * with the reply handled by a UiMessageCallback.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class EmotionSendClickListener implements View.OnClickListener{

    final GamePlayEmotionActivity activity;

    EmotionSendClickListener(GamePlayEmotionActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.hideLayouts();
        activity.resultLayout.setVisibility(View.VISIBLE);

        // The text sent is the tapped view's content description, so every view using this
        // listener needs one set; toString() on a null description throws.
        MessageSender.sendOrderMessageWithCallback("order_robotsay", v.getContentDescription().toString(), activity.robot.getHxusername(), new UiMessageCallback(EmotionSendClickListener.this));
    }
}
