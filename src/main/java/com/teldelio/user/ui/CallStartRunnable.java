/*
 * Switches a call screen into its in-call state once the call is answered, updating the fields of
 * the VideoCallStateListener's activity directly. It stops the calling sound and marks the call
 * answered. It shows whether the call is direct or relayed, turns the speaker on and starts the
 * call timer from zero. Finally it sets the state to NORMAL and calls toggleMute.
 */
package com.teldelio.user.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;

class CallStartRunnable implements Runnable {



  final VideoCallStateListener host;

  CallStartRunnable(VideoCallStateListener host) {
    this.host = host;

  }

  @Override
  public void run() {
    // Any exception from stopping the sound is swallowed, so the rest of the in-call setup still
    // runs.
    try{
      if(host.activity.soundPool != null){
        host.activity.soundPool.stop( host.activity.streamId );
      }
    }catch (Exception e){
      // failing to stop the calling sound is ignored
    }
    host.activity.answered = true;

    ((TextView) host.activity.findViewById(R.id.tv_is_p2p)).setText(EMClient.getInstance()
        .callManager().isDirectCall() ? R.string.direct_call
        : R.string.relay_call);
    host.activity.handsfreeButton.setImageResource(R.drawable.em_icon_speaker_on);
    host.activity.speakerOn = true;
    host.activity.chronometer.setVisibility(View.VISIBLE);
    // A base of the current elapsedRealtime makes the chronometer count up from zero.
    host.activity.chronometer.setBase(SystemClock
        .elapsedRealtime());
    host.activity.chronometer.start();
    host.activity.nickText.setVisibility(View.INVISIBLE);
    host.activity.callStateText.setText(R.string.In_the_call);
    host.activity.callingState = CallActivity.CallingState.NORMAL;
    host.activity.toggleMute();
  }
}
