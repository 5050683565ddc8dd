package com.teldelio.user.ui;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.view.commonview.TitleBar;

/**
 * Hangs up the control call: stops the outgoing tone, marks the hang-up as this side's and ends the
 * call; if there is no call to end, saves the record and closes the screen.
 */
class HangUpClickListener implements TitleBar.OnTitleBarClickListener {
    final NetCtrolSingleScreenActivity activity;

    HangUpClickListener(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.soundPool != null) {
            activity.soundPool.stop(activity.streamId);
        }
        activity.hungUp = true;
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (Exception e) {
            e.printStackTrace();
            activity.saveCallRecord();
            activity.finish();
        }
    }
}
