/*
 * Title-bar click that hangs up a robot call. It stops the activity's sound stream, marks the call
 * as ended by the user and asks the chat SDK's call manager to end the call.
 */
package com.teldelio.user.ui;

import android.media.SoundPool;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.view.commonview.TitleBar;

class RobotCallEndListener implements TitleBar.OnTitleBarClickListener {
    final RobotCtrolActivity activity;

    RobotCallEndListener(RobotCtrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SoundPool soundPool = activity.soundPool;
        if (soundPool != null) {
            soundPool.stop(activity.streamId);
        }
        activity.callEndedByUser = true;
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (Exception e) {
            // If ending the call throws, the call record is saved and the activity is closed here
            // directly.
            e.printStackTrace();
            activity.saveCallRecord();
            activity.finish();
        }
    }
}
