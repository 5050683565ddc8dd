/*
 * Updates the call screen when a voice call ends. It stops the activity's chronometer, keeps its
 * text as the call duration, then maps the CallError to a CallingState and a status text on the
 * activity held by VoiceCallStateListener2. All the state it reads and writes lives on that
 * activity, including isAnswered, isIncoming, endCallTriggerByMe and callingState. It finishes by
 * posting a SplashFinishRunnable to the activity's handler 200 ms later.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.teldelio.user.R;
import com.teldelio.user.ui.CallActivity.CallingState;

class CallErrorRunnable3 implements Runnable {
    final VoiceCallStateListener2 host;
    final CallError error;

    CallErrorRunnable3(VoiceCallStateListener2 host, CallError error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public void run() {
        // 挂断电话
        host.activity.chronometer.stop();
        // The duration is the chronometer's displayed text after it is stopped, so it has whatever
        // format the chronometer shows, such as "01:23".
        host.activity.callDuration = host.activity.chronometer.getText().toString();
        String st1 = host.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String st2 = host.activity.getResources().getString(R.string.Connection_failure);
        String st3 = host.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String st4 = host.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String st5 = host.activity.getResources().getString(R.string.The_other_party_did_not_answer_new);
        String st6 = host.activity.getResources().getString(R.string.hang_up);
        String st7 = host.activity.getResources().getString(R.string.The_other_is_hang_up);
        String st8 = host.activity.getResources().getString(R.string.did_not_answer);
        String st9 = host.activity.getResources().getString(R.string.Has_been_cancelled);
        String st10 = host.activity.getResources().getString(R.string.hang_up);

        // Each recognised error both sets a state and shows its message, except ERROR_TRANSPORT,
        // which only changes the text and leaves callingState as it was.
        if (error == CallError.REJECTED) {                // 拒绝
            host.activity.callingState = CallingState.BEREFUSED;
            host.activity.callStateText.setText(st1);
        } else if (error == CallError.ERROR_TRANSPORT) { // 连接建立失败
            host.activity.callStateText.setText(st2);
        } else if (error == CallError.ERROR_UNAVAILABLE) {            // 对方不在线
            host.activity.callingState = CallingState.OFFLINE;
            host.activity.callStateText.setText(st3);
        } else if (error == CallError.ERROR_BUSY) {                   // 对方忙
            host.activity.callingState = CallingState.BUSY;
            host.activity.callStateText.setText(st4);
        } else if (error == CallError.ERROR_NORESPONSE) {             // 对方没有回应
            host.activity.callingState = CallingState.NO_RESPONSE;
            host.activity.callStateText.setText(st5);
        } else {
            if (host.activity.isAnswered) {
                host.activity.callingState = CallingState.NORMAL;
                // When the local side ended an answered call, the status text is left as it was
                // and only the state becomes NORMAL.
                if (!host.activity.endCallTriggerByMe) {
                    host.activity.callStateText.setText(st7);
                }
            } else {
                if (host.activity.isIncoming) {
                    host.activity.callingState = CallingState.UNANSWERED;
                    host.activity.callStateText.setText(st8);
                } else {
                    // For an outgoing call that was never answered, any state other than NORMAL
                    // becomes CANCELLED with its text, while a NORMAL state is kept and only the
                    // hang-up text is shown.
                    if (host.activity.callingState != CallingState.NORMAL) {
                        host.activity.callingState = CallingState.CANCELLED;
                        host.activity.callStateText.setText(st9);
                    } else {
                        host.activity.callStateText.setText(st10);
                    }
                }
            }
        }
        scheduleReset();
    }

    /**
     * The 200 ms delay on the activity's handler means the status text set above is already on
     * screen when SplashFinishRunnable runs with this runnable as its host.
     */
    private void scheduleReset() {
        host.activity.handler.postDelayed(new SplashFinishRunnable(this), 200);
    }
}
