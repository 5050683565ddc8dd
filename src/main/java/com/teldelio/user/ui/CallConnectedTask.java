/*
 * Runnable that moves the call screen into its in-call state: it stops the ringing stream, turns
 * on the speaker, starts the timer, shows the in-call text and sets the state to NORMAL.
 */
package com.teldelio.user.ui;

import android.os.SystemClock;
import android.view.View;

import com.teldelio.user.R;

class CallConnectedTask implements Runnable {
    final VoiceCallStateListener holder;

    CallConnectedTask(VoiceCallStateListener callStateListener) {
        this.holder = callStateListener;
    }

    @Override
    public void run() {
        // A failure while stopping the stream is swallowed, so the rest of the switch still runs.
        try {
            if (holder.activity.soundPool != null) {
                holder.activity.soundPool.stop(holder.activity.soundId);
            }
        } catch (Exception e) {
        }
        holder.activity.enableSpeakerphone();
        holder.activity.speakerButton.setSelected(true);
        holder.activity.chronometer.setVisibility(View.VISIBLE);
        // Basing the chronometer on the current elapsed time makes it count up from zero.
        holder.activity.chronometer.setBase(SystemClock.elapsedRealtime());
        holder.activity.chronometer.start();
        String inCallText = holder.activity.getResources().getString( R.string.In_the_call);
        holder.activity.callStateText.setText(inCallText);
        holder.activity.callingState = CallActivity.CallingState.NORMAL;
    }
}
