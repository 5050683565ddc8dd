/*
 * Shows why a call ended and records the end state. Each known error from the call service maps to
 * a title text and, for most, a calling state. Any other error is judged by whether the call was
 * answered and whether it was incoming. The activity fields are updated before a
 * DelayedCallEndTask is posted, which saves the call record and then finishes the screen, so the
 * record sees the final state.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;

class CallErrorRunnable2 implements Runnable {

    final CallStateListener2 owner;
    final EMCallStateChangeListener.CallError error;

    CallErrorRunnable2(CallStateListener2 owner, EMCallStateChangeListener.CallError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        // All nine texts are loaded on every run, though only one is shown. For example, REJECTED
        // sets BEREFUSED and shows the refusal text.
        String st1 = owner.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String st2 = owner.activity.getResources().getString(R.string.Connection_failure);
        String st3 = owner.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String st4 = owner.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String st5 = owner.activity.getResources().getString(R.string.The_other_party_did_not_answer);
        String st6 = owner.activity.getResources().getString(R.string.hang_up);
        String st7 = owner.activity.getResources().getString(R.string.The_other_is_hang_up);
        String st8 = owner.activity.getResources().getString(R.string.did_not_answer);
        String st9 = owner.activity.getResources().getString(R.string.Has_been_cancelled);
        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            owner.activity.callingState = CallActivity.CallingState.BEREFUSED;
            owner.activity.titleBar.setTitleText(st1);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            owner.activity.titleBar.setTitleText(st2);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
            owner.activity.callingState = CallActivity.CallingState.OFFLINE;
            owner.activity.titleBar.setTitleText(st3);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            owner.activity.callingState = CallActivity.CallingState.BUSY;
            owner.activity.titleBar.setTitleText(st4);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            owner.activity.callingState = CallActivity.CallingState.NO_RESPONSE;
            owner.activity.titleBar.setTitleText(st5);
        } else {
            // For any other error, a call that reached NORMAL (answered) is treated as the other
            // side hanging up.
            boolean anotherDevice = owner.activity.callingState == CallActivity.CallingState.NORMAL;
            if (anotherDevice) {
                owner.activity.callingState = CallActivity.CallingState.NORMAL;
                // When the local user ended the call, the title is left unchanged instead of
                // saying that the other side hung up.
                if (!owner.activity.callEndedByUser) {
                    owner.activity.titleBar.setTitleText(st7);
                }
            } else if (owner.activity.isIncoming) {
                owner.activity.callingState = CallActivity.CallingState.UNANSWERED;
                owner.activity.titleBar.setTitleText(st8);
            } else {
                // An outgoing call that was not answered is marked CANCELLED and shows the
                // cancelled text.
                if (owner.activity.callingState != CallActivity.CallingState.NORMAL) {
                    owner.activity.callingState = CallActivity.CallingState.CANCELLED;
                    owner.activity.titleBar.setTitleText(st9);
                } else {
                    owner.activity.titleBar.setTitleText(st6);
                }
            }
        }
        // The 200 ms delay leaves the final title on screen briefly before the record is saved and
        // the activity closes.
        owner.activity.uiHandler.postDelayed(new DelayedCallEndTask(this), 200);
    }
}
