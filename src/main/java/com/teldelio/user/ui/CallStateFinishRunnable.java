/*
 * Runs on the call screen when a call ends with an error code. It stops the timer, stores the
 * duration, maps the error and the activity's flags to a calling state and a status text, shows
 * that text with ToastUtils, and then schedules DisconnectRunnable one second later. The branch
 * order decides which reason wins when several flags are set.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

class CallStateFinishRunnable implements Runnable {

    /**
     * The call-state listener whose activity field is read and written throughout: timer, status
     * label, flags, calling state and callHandler.
     */
    final VideoCallStateListener2 listener;
    final EMCallStateChangeListener.CallError error;

    CallStateFinishRunnable(VideoCallStateListener2 listener, EMCallStateChangeListener.CallError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        // Stopping the timer first makes the stored callDuration the final value shown on the
        // chronometer.
        listener.activity.callTimer.stop();
        listener.activity.callDuration = listener.activity.callTimer.getText().toString();
        String st1 = listener.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String st2 = listener.activity.getResources().getString(R.string.Connection_failure);
        String st3 = listener.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String st4 = listener.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String st5 = listener.activity.getResources().getString(R.string.The_other_party_did_not_answer);
        String st6 = listener.activity.getResources().getString(R.string.hang_up);
        String st7 = listener.activity.getResources().getString(R.string.The_other_is_hang_up);
        String st8 = listener.activity.getResources().getString(R.string.did_not_answer);
        String st9 = listener.activity.getResources().getString(R.string.Has_been_cancelled);
        String st10 = listener.activity.getResources().getString(R.string.Refused);

        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            listener.activity.callingState = CallActivity.CallingState.BEREFUSED;
            listener.activity.callStateText.setText(st1);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            // ERROR_TRANSPORT changes only the text and leaves callingState as it was.
            listener.activity.callStateText.setText(st2);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
            listener.activity.callingState = CallActivity.CallingState.OFFLINE;
            listener.activity.callStateText.setText(st3);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            listener.activity.callingState = CallActivity.CallingState.BUSY;
            listener.activity.callStateText.setText(st4);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            listener.activity.callingState = CallActivity.CallingState.NO_RESPONSE;
            listener.activity.callStateText.setText(st5);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
                || error == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
            // Either side's outdated SDK gives VERSION_NOT_SAME, and the text comes straight from
            // a resource id.
            listener.activity.callingState = CallActivity.CallingState.VERSION_NOT_SAME;
            listener.activity.callStateText.setText(R.string.call_version_inconsistent);
        } else if (listener.activity.answered) {
            listener.activity.callingState = CallActivity.CallingState.NORMAL;
            // When the local user hung up, the label keeps its previous text and the toast shows
            // that.
            if (!listener.activity.hungUp) {
                listener.activity.callStateText.setText(st7);
            }
        } else if (listener.activity.isCallEnded) {
            listener.activity.callingState = CallActivity.CallingState.REFUSED;
            listener.activity.callStateText.setText(st10);
        } else if (listener.activity.isIncoming) {
            listener.activity.callingState = CallActivity.CallingState.UNANSWERED;
            LogUtils.error(CallActivity.TAG, "s8");
            listener.activity.callStateText.setText(st8);
        } else if (listener.activity.callingState != CallActivity.CallingState.NORMAL) {
            listener.activity.callingState = CallActivity.CallingState.CANCELLED;
            listener.activity.callStateText.setText(st9);
        } else {
            listener.activity.callStateText.setText(st6);
        }

        // The toast text is read back from the label, so it matches whichever branch ran.
        ToastUtils.showToast(listener.activity, listener.activity.callStateText.getText().toString());
        scheduleFinish();
    }

    /**
     * After 1000 ms on callHandler, DisconnectRunnable removes the listener, releases resources
     * and finishes the activity, so the status text stays on screen for that second.
     */
    private void scheduleFinish() {
        listener.activity.callHandler.postDelayed(new DisconnectRunnable(this), 1000);
    }
}
