/*
 * Puts the call screen into its connected state, using the activity reached through the owning
 * call-state listener. It stops the tone stream, turns on the speakerphone and labels the
 * Hyphenate call as direct or relayed. It then marks connected and ready, starts the call timer,
 * hides the incoming-call layout, shows the in-call text, sets callingState to NORMAL and enters
 * full screen. It updates views, so it must run on the UI thread.
 */
package com.teldelio.user.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

class VideoCallConnectedTask implements Runnable {
    final VideoCallStateListener3 owner;

    VideoCallConnectedTask(VideoCallStateListener3 owner) {
        super();
        this.owner = owner;
    }

    @Override
	public void run() {
        // Stopping the sound is best effort. Any exception is ignored so the connected setup below
        // still runs.
        try {
            if (owner.activity.soundPool != null) {
                owner.activity.soundPool.stop(owner.activity.toneStreamId);
            }
            LogUtils.debug("EMCallManager", "soundPool stop ACCEPTED");
        } catch (Exception exception) {
        }
        owner.activity.enableSpeakerphone();
        ((TextView) owner.activity.findViewById(R.id.tv_is_p2p)).setText(EMClient.getInstance().callManager().isDirectCall() ? R.string.direct_call : R.string.relay_call);
        owner.activity.speakerButton.setImageResource(R.drawable.em_icon_speaker_on);
        owner.activity.connected = true;
        owner.activity.ready = true;
        owner.activity.callTimer.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsedRealtime makes the Chronometer count from zero at
        // the moment the call connects.
        owner.activity.callTimer.setBase(SystemClock.elapsedRealtime());
        owner.activity.callTimer.start();
        owner.activity.comingCallLayout.setVisibility(View.INVISIBLE);
        owner.activity.callStateText.setText(R.string.In_the_call);
        owner.activity.callingState = com.teldelio.user.ui.CallActivity.CallingState.NORMAL;
        owner.activity.enterFullScreen();
    }
}
