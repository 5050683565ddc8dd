/*
 * Turns the error that ended a call into final UI state for CallActivity, reached through the
 * InitiationCallStateListener owner. It stops the chronometer, records the shown duration, picks a
 * CallingState and status text, and toasts that text. Teardown then follows in order: the call
 * state listener is unregistered first. After 200 ms on callHandler, FinishActivityRunnable2 saves
 * the call record and finishes the activity.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;

 class  CallStateRunnable implements Runnable {
    final EMCallStateChangeListener.CallError error;
    final InitiationCallStateListener owner;

    CallStateRunnable(InitiationCallStateListener owner, EMCallStateChangeListener.CallError error) {
        this.owner = owner;
        this.error = error;
    }

    /**
     * Unregistering before the delayed finish means the activity gets no more call state changes
     * during the 200 ms wait before saveCallRecord and finish.
     */
    private void finishAfterDelay() {
        owner.activity.unregisterCallStateListener();
        owner.activity.callHandler.postDelayed(new FinishActivityRunnable2(this), 200);
    }

    @Override
    public void run() {
        // The chronometer is stopped before its text is read. callDuration therefore keeps the
        // final displayed text, such as "01:05", rather than a number of seconds.
        owner.activity.monitorChronometer.stop();
        owner.activity.callDuration = owner.activity.monitorChronometer.getText().toString();
        // All nine messages are loaded up front, although each run uses at most one of them.
        String st1 = owner.activity.getResources().getString(R.string.The_other_party_refused_to_accept_monitor);
        String st2 = owner.activity.getResources().getString(R.string.Connection_failure_monitor);
        String st3 = owner.activity.getResources().getString(R.string.The_other_party_is_not_online_monitor);
        String st4 = owner.activity.getResources().getString(R.string.The_other_is_on_the_phone_please_monitor);
        String st5 = owner.activity.getResources().getString(R.string.The_other_party_did_not_answer_monitor);
        String st6 = owner.activity.getResources().getString(R.string.hang_up_end);
        String st7 = owner.activity.getResources().getString(R.string.The_other_is_hang_up_end);
        String st8 = owner.activity.getResources().getString(R.string.did_not_answer_monitor);
        String st9 = owner.activity.getResources().getString(R.string.Has_been_cancelled);
        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            owner.activity.callingState = CallActivity.CallingState.BEREFUSED;
            owner.activity.monitorCallStateText.setText(st1);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            // A transport error changes only the text; callingState keeps whatever value it
            // already had.
            owner.activity.monitorCallStateText.setText(st2);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
            owner.activity.callingState = CallActivity.CallingState.OFFLINE;
            owner.activity.monitorCallStateText.setText(st3);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            owner.activity.callingState = CallActivity.CallingState.BUSY;
            owner.activity.monitorCallStateText.setText(st4);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            owner.activity.callingState = CallActivity.CallingState.NO_RESPONSE;
            owner.activity.monitorCallStateText.setText(st5);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
                || error == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
            // An outdated SDK on either the local or the remote side leads to the same
            // VERSION_NOT_SAME state.
            owner.activity.callingState = CallActivity.CallingState.VERSION_NOT_SAME;
            owner.activity.monitorCallStateText.setText(R.string.call_version_inconsistent);
        } else {
            // Every other error is treated as an ordinary end of call. For an answered call the
            // state becomes NORMAL, and the other-side-hung-up text appears only when hungUp is
            // false.
            if (owner.activity.answerPressed) {
                // hangup
                owner.activity.callingState = CallActivity.CallingState.NORMAL;
                if (!owner.activity.hungUp) {
                    owner.activity.monitorCallStateText.setText(st7);
                }
            } else {
                // For an unanswered call, an incoming call becomes UNANSWERED.
                if (owner.activity.isIncoming) {
                    owner.activity.callingState = CallActivity.CallingState.UNANSWERED;
                    owner.activity.monitorCallStateText.setText(st8);
                } else {
                    // An outgoing call becomes CANCELLED unless callingState is already NORMAL, in
                    // which case NORMAL stays and the plain hang-up text is shown.
                    if (owner.activity.callingState != CallActivity.CallingState.NORMAL) {
                        owner.activity.callingState = CallActivity.CallingState.CANCELLED;
                        owner.activity.monitorCallStateText.setText(st9);
                    } else {
                        owner.activity.monitorCallStateText.setText(st6);
                    }
                }
            }
        }
        // The toast repeats whatever monitorCallStateText holds, which may be text set before this run.
        ToastUtils.showToast(owner.activity, owner.activity.monitorCallStateText.getText().toString());
        finishAfterDelay();
    }
}
