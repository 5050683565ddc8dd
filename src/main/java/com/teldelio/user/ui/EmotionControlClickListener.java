/*
 * On each click, sends the fixed order "ctrol_show_emotion" with argument "0" through
 * MessageSender to the activity's peerName, which is read at click time.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.MessageSender;

class EmotionControlClickListener
    implements android.view.View.OnClickListener {

    public void onClick(View v) {
        MessageSender.sendOrderMessage("ctrol_show_emotion", "0", activity.peerName);
    }

    EmotionControlClickListener(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    final NetCtrolSingleScreenActivity activity;
}
