/*
 * Shows the outcome of a failed or ended call on the call screen. It maps the reported CallError,
 * or for any other error the activity's own flags, to a CallingState and a title text, then
 * schedules the screen to refresh and close. All reads and writes go through the
 * CallStateListener4 it was built with, into that listener's CallActivity.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;

class CallErrorRunnable6 implements Runnable {
   final CallStateListener4 listener;
   final EMCallStateChangeListener.CallError error;

   CallErrorRunnable6(CallStateListener4 listener, EMCallStateChangeListener.CallError error) {
      this.listener = listener;
      this.error = error;
   }

   /**
    * Posts a RefreshAndFinishRunnable on the activity's handler to run 200 ms later. It passes
    * this runnable along so the new one can reach the same listener and activity.
    */
   private void postDelayedFinish() {
      this.listener.activity.handler.postDelayed(new RefreshAndFinishRunnable(this), 200L);
   }

   @Override
   public void run() {
      // All nine strings are looked up on every run, though only one is shown; each branch below
      // picks its own.
      String refusedText = this.listener.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
      String connectionFailureText = this.listener.activity.getResources().getString(R.string.Connection_failure);
      String offlineText = this.listener.activity.getResources().getString(R.string.The_other_party_is_not_online);
      String busyText = this.listener.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
      String noResponseText = this.listener.activity.getResources().getString(R.string.The_other_party_did_not_answer);
      String hangUpText = this.listener.activity.getResources().getString(R.string.hang_up);
      String otherHangUpText = this.listener.activity.getResources().getString(R.string.The_other_is_hang_up);
      String notAnsweredText = this.listener.activity.getResources().getString(R.string.did_not_answer);
      String cancelledText = this.listener.activity.getResources().getString(R.string.Has_been_cancelled);
      // Five CallError values are matched first, and each sets a state and a title.
      // ERROR_TRANSPORT is the exception: it changes only the title and keeps the current
      // callingState.
      if(this.error == EMCallStateChangeListener.CallError.REJECTED) {
         this.listener.activity.callingState = CallActivity.CallingState.BEREFUSED;
         this.listener.activity.titleBar.setTitleText(refusedText);
      } else if(this.error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
         this.listener.activity.titleBar.setTitleText(connectionFailureText);
      } else if(this.error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
         this.listener.activity.callingState = CallActivity.CallingState.OFFLINE;
         this.listener.activity.titleBar.setTitleText(offlineText);
      } else if(this.error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
         this.listener.activity.callingState = CallActivity.CallingState.BUSY;
         this.listener.activity.titleBar.setTitleText(busyText);
      } else if(this.error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
         this.listener.activity.callingState = CallActivity.CallingState.NO_RESPONSE;
         this.listener.activity.titleBar.setTitleText(noResponseText);
      } else if(this.listener.activity.speakerOn) {
         this.listener.activity.callingState = CallActivity.CallingState.NORMAL;
         // When hungUp is true the title is left as it was, so only the state changes.
         if(!this.listener.activity.hungUp) {
            this.listener.activity.titleBar.setTitleText(otherHangUpText);
         }
      } else if(this.listener.activity.isIncoming) {
         this.listener.activity.callingState = CallActivity.CallingState.UNANSWERED;
         this.listener.activity.titleBar.setTitleText(notAnsweredText);
      } else if(this.listener.activity.callingState != CallActivity.CallingState.NORMAL) {
         this.listener.activity.callingState = CallActivity.CallingState.CANCELLED;
         this.listener.activity.titleBar.setTitleText(cancelledText);
      } else {
         this.listener.activity.titleBar.setTitleText(hangUpText);
      }

      // Every branch ends here, so every error path closes the screen after the delay.
      this.postDelayedFinish();
   }
}
