package com.teldelio.user.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;

/**
 * Runs when the call is accepted. It switches the call screen to the in-call state.
 */
class CallStartRunnable implements Runnable {



  final VideoCallStateListener outer;

  CallStartRunnable(VideoCallStateListener outer) {
    this.outer = outer;

  }

  @Override
  public void run() {
    // The ringing sound is stopped first. soundPool may still be null at this point.
    try{
      if(outer.activity.soundPool != null){
        outer.activity.soundPool.stop( outer.activity.streamId );
      }
    }catch (Exception e){
      // failing to stop the calling sound is ignored
    }
    outer.activity.answered = true;

    ((TextView) outer.activity.findViewById(R.id.tv_is_p2p)).setText(EMClient.getInstance()
        .callManager().isDirectCall() ? R.string.direct_call
        : R.string.relay_call);
    // The speaker icon and the speakerOn flag are set together, so they agree.
    outer.activity.handsfreeButton.setImageResource(R.drawable.em_icon_speaker_on);
    outer.activity.speakerOn = true;
    outer.activity.chronometer.setVisibility(View.VISIBLE);
    // The base is set to now, so the shown call time starts at zero.
    outer.activity.chronometer.setBase(SystemClock
        .elapsedRealtime());
    outer.activity.chronometer.start();
    outer.activity.nickText.setVisibility(View.INVISIBLE);
    outer.activity.callStateText.setText(R.string.In_the_call);
    outer.activity.callingState = CallActivity.CallingState.NORMAL;
    outer.activity.toggleMute();
  }
}
