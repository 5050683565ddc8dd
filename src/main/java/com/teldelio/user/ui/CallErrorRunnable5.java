/*
 * Ends a call screen after a call error. When run, it stops the activity's chronometer and stores
 * its text as the call duration. It then picks a CallingState and a status message from the error
 * and from the activity's answered, hangingUp and isIncoming flags. Finally it posts a
 * FadeOutFinishRunnable to the activity's handler.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;

class CallErrorRunnable5 implements Runnable {
    final VideoCallStateListener holder;
    final EMCallStateChangeListener.CallError error;

    CallErrorRunnable5(VideoCallStateListener holder, EMCallStateChangeListener.CallError error) {
        this.holder = holder;
        this.error = error;
    }

    /**
     * Wraps this runnable in a FadeOutFinishRunnable and posts it 200 ms later, so the message set
     * in run stays on screen for at least that long.
     */
    private void finishDelayed() {
        this.holder.activity.handler.postDelayed(new FadeOutFinishRunnable(this), 200L);
    }

    @Override
    public void run() {
        // The chronometer is stopped before its text is read, so callDuration holds the final
        // shown value rather than one that is still ticking.
        this.holder.activity.chronometer.stop();
        this.holder.activity.callDuration = this.holder.activity.chronometer.getText().toString();
        // All nine messages are loaded up front even though only one branch uses one of them.
        String refusedText = this.holder.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String connectionFailureText = this.holder.activity.getResources().getString(R.string.Connection_failure);
        String offlineText = this.holder.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String busyText = this.holder.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String noResponseText = this.holder.activity.getResources().getString(R.string.The_other_party_did_not_answer);
        String hangUpText = this.holder.activity.getResources().getString(R.string.hang_up);
        String otherHangUpText = this.holder.activity.getResources().getString(R.string.The_other_is_hang_up);
        String unansweredText = this.holder.activity.getResources().getString(R.string.did_not_answer);
        String cancelledText = this.holder.activity.getResources().getString(R.string.Has_been_cancelled);
        // The order of branches matters: the five explicit errors are checked first. After them,
        // an answered call, an incoming call and then an outgoing call are handled in that order.
        if (this.error == EMCallStateChangeListener.CallError.REJECTED) {
            this.holder.activity.callingState = CallActivity.CallingState.BEREFUSED;
            this.holder.activity.callStateText.setText(refusedText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            // A transport error only changes the text; callingState keeps whatever value it had.
            this.holder.activity.callStateText.setText(connectionFailureText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
            this.holder.activity.callingState = CallActivity.CallingState.OFFLINE;
            this.holder.activity.callStateText.setText(offlineText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            this.holder.activity.callingState = CallActivity.CallingState.BUSY;
            this.holder.activity.callStateText.setText(busyText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            this.holder.activity.callingState = CallActivity.CallingState.NO_RESPONSE;
            this.holder.activity.callStateText.setText(noResponseText);
        } else if (this.holder.activity.answered) {
            this.holder.activity.callingState = CallActivity.CallingState.NORMAL;
            if (!this.holder.activity.hangingUp) {
                this.holder.activity.callStateText.setText(otherHangUpText);
            }
        } else if (this.holder.activity.isIncoming) {
            this.holder.activity.callingState = CallActivity.CallingState.UNANSWERED;
            this.holder.activity.callStateText.setText(unansweredText);
        } else if (this.holder.activity.callingState != CallActivity.CallingState.NORMAL) {
            this.holder.activity.callingState = CallActivity.CallingState.CANCELLED;
            this.holder.activity.callStateText.setText(cancelledText);
        } else {
            this.holder.activity.callStateText.setText(hangUpText);
        }

        // Every branch reaches this call, so the delayed finish is scheduled for every error.
        this.finishDelayed();
    }
}
