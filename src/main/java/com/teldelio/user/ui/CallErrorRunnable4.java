/*
 * Turns a call-ended error from the chat SDK into a final state and message on the call screen. It
 * stops and records the call timer, picks a CallingState and status text from the error and the
 * activity's flags, and shows that text as a toast. It then detaches the call state listener and
 * schedules the screen to close. It reads and writes the owning activity's fields directly through
 * owner.activity.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;

class CallErrorRunnable4 implements Runnable {

    final EMCallStateChangeListener.CallError error;
    final CallStateListener3 owner;

    CallErrorRunnable4(CallStateListener3 owner, EMCallStateChangeListener.CallError error) {
        this.owner = owner;
        this.error = error;
    }


    @Override
    public void run() {
        // The timer is stopped first so callDuration holds the final elapsed text shown by the
        // chronometer.
        owner.activity.callChronometer.stop();
        owner.activity.callDuration = owner.activity.callChronometer.getText().toString();

        String st1 = owner.activity.getResources().getString(R.string.The_other_party_refused_to_accept_monitor);
        String st2 = owner.activity.getResources().getString(R.string.Connection_failure_monitor);
        String st3 = owner.activity.getResources().getString(R.string.The_other_party_is_not_online_monitor);
        String st4 = owner.activity.getResources().getString(R.string.The_other_is_on_the_phone_please_monitor);
        String st5 = owner.activity.getResources().getString(R.string.The_other_party_did_not_answer_monitor);
        final String st6 = owner.activity.getResources().getString(R.string.hang_up_end);
        final String st7 = owner.activity.getResources().getString(R.string.The_other_is_hang_up_end);
        final String st8 = owner.activity.getResources().getString(R.string.did_not_answer_monitor);
        final String st9 = owner.activity.getResources().getString(R.string.Has_been_cancelled);

        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            owner.activity.callingState = CallActivity.CallingState.BEREFUSED;
            owner.activity.callStateView.setText(st1);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            owner.activity.callStateView.setText(st2);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
            owner.activity.callingState = CallActivity.CallingState.OFFLINE;
            owner.activity.callStateView.setText(st3);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            owner.activity.callingState = CallActivity.CallingState.BUSY;
            owner.activity.callStateView.setText(st4);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            owner.activity.callingState = CallActivity.CallingState.NO_RESPONSE;
            owner.activity.callStateView.setText(st5);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED ||
                error == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
            owner.activity.callingState = CallActivity.CallingState.VERSION_NOT_SAME;
            // This is the only branch that sets the text from a resource id instead of a preloaded
            // string.
            owner.activity.callStateView.setText(R.string.call_version_inconsistent);
        } else {
            // Any other error is treated as a normal end, and the flags decide the wording. An
            // accepted call becomes NORMAL, and the other-party-hung-up text is shown only when
            // the local side is not already hanging up; otherwise the text is left unchanged.
            if (owner.activity.isAccepted) {
                owner.activity.callingState = CallActivity.CallingState.NORMAL;
                if (!owner.activity.hangingUp) {
                    owner.activity.callStateView.setText(st7);
                }
            } else {
                if (owner.activity.isIncoming) {
                    owner.activity.callingState = CallActivity.CallingState.UNANSWERED;
                    owner.activity.callStateView.setText(st8);
                } else {
                    // For an outgoing call that was never accepted, any state other than NORMAL is
                    // reported as cancelled. For example, if the state is still NORMAL, the plain
                    // hang-up text st6 is shown and the state is not changed.
                    if (owner.activity.callingState != CallActivity.CallingState.NORMAL) {
                        owner.activity.callingState = CallActivity.CallingState.CANCELLED;
                        owner.activity.callStateView.setText(st9);
                    } else {
                        owner.activity.callStateView.setText(st6);
                    }
                }
            }
        }

        // The toast reads the text view back, so it shows whatever the chosen branch left there,
        // including earlier text when nothing was set.
        ToastUtils.showToast(owner.activity, owner.activity.callStateView.getText().toString());
        resetCallUi();
    }

    /**
     * Unregisters the listener before posting FinishActivityRunnable on the activity's handler,
     * which runs it 200 ms later.
     */
    private void resetCallUi() {
        owner.activity.unregisterCallStateListener();
        owner.activity.handler.postDelayed(new FinishActivityRunnable  (this), 200);
    }

}
