/*
 * Moves one step through a tree of robot question-and-answer items when one of its buttons is
 * tapped. It records the item's detail id, shows the robot's line, sends that line to the peer as
 * an order message, and then replaces the buttons with the item's children.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.domain.InitiationQABean;
import com.teldelio.user.utils.MessageSender;

 class CognitiveEnlightenClickListener implements android.view.View.OnClickListener {

    final CognitiveEnlightenActivity activity;
 CognitiveEnlightenClickListener(CognitiveEnlightenActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // The tapped view's tag must be an InitiationQABean; any other tag makes these casts
        // throw.
        activity.selectedDetailIds.add(((InitiationQABean)v.getTag())
                .getDetail_id());
        activity.robotQaText.setText(((InitiationQABean)v.getTag())
                .getRobot_language());
        // Sends the text read back from robotQaText, which is the line that was just set.
        MessageSender.sendOrderMessageWithCallback("order_robotsay_allscene",activity.robotQaText.getText().toString(),activity.peerName,new SoundCallback(this));

        activity.showQaButtons(((InitiationQABean) v.getTag())
                .getChildData());
    }
        }
