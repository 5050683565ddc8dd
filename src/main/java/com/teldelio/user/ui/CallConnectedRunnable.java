/*
 * Switches the voice call screen into its in-call state once the call is answered: it stops the
 * ringing sound, shows whether the call is direct or relayed, starts the call timer and sets the
 * calling state to NORMAL.
 */
package com.teldelio.user.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;

/**
 * 通话已接通，启动计时器并更新状态
 */
class CallConnectedRunnable implements Runnable {

    final VoiceCallStateListener2 owner;

    CallConnectedRunnable(VoiceCallStateListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any exception from stopping the sound stream is caught and dropped, so the rest of the
        // UI update still runs.
        try {
            if (owner.activity.soundPool != null) {
                owner.activity.soundPool.stop(owner.activity.streamId);
            }
        } catch (Exception e) {
        }
        if (!owner.activity.isHandsfreeState) {
            owner.activity.onBluetoothConnected();
        }
        TextView tvIsP2p = (TextView) owner.activity.findViewById(R.id.tv_is_p2p);
        tvIsP2p.setText(EMClient.getInstance().callManager().isDirectCall() ? R.string.direct_call
                : R.string.relay_call);
        owner.activity.chronometer.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsed realtime makes the chronometer count from 00:00
        // at the moment of answering.
        owner.activity.chronometer.setBase(SystemClock.elapsedRealtime());
        owner.activity.chronometer.start();
        String inCallText = owner.activity.getResources().getString(R.string.In_the_call);
        owner.activity.callStateText.setText(inCallText);
        // CallErrorRunnable2 reads NORMAL as meaning the call was answered when the call later
        // ends.
        owner.activity.callingState = CallActivity.CallingState.NORMAL;
    }
}
