/*
 * Ends a voice call on screen once the call SDK reports a CallError. It stops the chronometer and
 * keeps its text as the call duration. It then maps the error to a CallingState and a status
 * message, shows that message as a toast, and posts a FinishRunnable 200 ms later. The call state
 * it reads and writes lives on the activity of the VoiceCallStateListener it holds. The activity's
 * flags isCallEnded, answered, hangingUp and isIncoming must therefore already describe the call
 * when this runs.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;

/**
 * 回调错误码并处理
 */
class CallErrorTask implements Runnable {
    final VoiceCallStateListener holder;
    final EMCallStateChangeListener.CallError error;

    CallErrorTask(VoiceCallStateListener holder, EMCallStateChangeListener.CallError error) {
        this.holder = holder;
        this.error = error;
    }

    @Override
    public void run() {
        // Stopping first means the duration read next is the final elapsed time on display.
        holder.activity.chronometer.stop();
        holder.activity.callDuration = holder.activity.chronometer.getText().toString();
        String st3 = holder.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String st4 = holder.activity.getResources().getString(R.string.Connection_failure);
        String st5 = holder.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String st6 = holder.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String st7 = holder.activity.getResources().getString(R.string.The_other_party_did_not_answer_new);
        String st8 = holder.activity.getResources().getString(R.string.The_other_is_hang_up);
        String st9 = holder.activity.getResources().getString(R.string.did_not_answer);
        String st10 = holder.activity.getResources().getString(R.string.Has_been_cancelled);
        String st11 = holder.activity.getResources().getString(R.string.hang_up);
        // Each named SDK error maps straight to a state. ERROR_TRANSPORT is the exception: it
        // changes only the text and leaves callingState as it was.
        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            holder.activity.callingState = CallActivity.CallingState.BEREFUSED;
            holder.activity.callStateText.setText(st3);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            holder.activity.callStateText.setText(st4);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
            holder.activity.callingState = CallActivity.CallingState.OFFLINE;
            holder.activity.callStateText.setText(st5);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            holder.activity.callingState = CallActivity.CallingState.BUSY;
            holder.activity.callStateText.setText(st6);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            holder.activity.callingState = CallActivity.CallingState.NO_RESPONSE;
            holder.activity.callStateText.setText(st7);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED) {
            holder.activity.callingState = CallActivity.CallingState.VERSION_NOT_SAME;
            holder.activity.callStateText.setText(R.string.call_version_inconsistent);
        } else {
            // Any other error, including an ordinary hang-up, is resolved from the activity's own
            // flags, in this order: a call already ended, then an answered call, then incoming
            // versus outgoing.
            if (holder.activity.isCallEnded) {
                holder.activity.callingState = CallActivity.CallingState.REFUSED;
                holder.activity.callStateText.setText(st3);
            } else if (holder.activity.answered) {
                holder.activity.callingState = CallActivity.CallingState.NORMAL;
                // While this side is hanging up, the label is left untouched, so the toast repeats
                // whatever status was already shown.
                if (!holder.activity.hangingUp) {
                    holder.activity.callStateText.setText(st8);
                }
            } else {
                if (holder.activity.isIncoming) {
                    holder.activity.callingState = CallActivity.CallingState.UNANSWERED;
                    holder.activity.callStateText.setText(st9);
                } else {
                    // For an outgoing call that was never answered, a state other than NORMAL is
                    // recorded as CANCELLED. NORMAL keeps its state and only shows the hang-up
                    // text.
                    if (holder.activity.callingState != CallActivity.CallingState.NORMAL) {
                        holder.activity.callingState = CallActivity.CallingState.CANCELLED;
                        holder.activity.callStateText.setText(st10);
                    } else {
                        holder.activity.callStateText.setText(st11);
                    }
                }
            }
        }
        // The toast reads the label back, so it shows the text the branch set, or the earlier text
        // when no branch set one.
        ToastUtils.showToast(holder.activity, holder.activity.callStateText.getText().toString());
        scheduleDismiss();
    }

    /**
     * 延迟退出界面
     */
    private void scheduleDismiss() {
        // The 200 ms delay keeps the status and toast visible briefly before FinishRunnable runs
        // on the activity's handler.
        holder.activity.handler.postDelayed(new FinishRunnable(this), 200);
    }
}
