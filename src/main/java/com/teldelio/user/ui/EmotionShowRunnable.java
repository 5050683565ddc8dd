/*
 * Switches the call screen into control mode. It stops the activity's current sound stream if a
 * sound pool exists, sends a show-emotion order to the peer, titles the bar with the controlled
 * peer's name and sets the calling state to NORMAL.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.utils.MessageSender;

class EmotionShowRunnable implements Runnable {
    final CallStateListener4 owner;
    EmotionShowRunnable(CallStateListener4 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // Any exception from stopping the stream is swallowed so that the remaining steps still
        // run.
        try {
            if (owner.activity.soundPool!=null) {
                owner.activity.soundPool.stop(owner.activity.streamId);
            }
        } catch (Exception ignored) {
        }
        MessageSender.sendOrderMessage("ctrol_show_emotion","",owner.activity.peerName);
        owner.activity.titleBar.setTitleText(EMClient.getInstance().callManager().isDirectCall() ?
                R.string.direct_call : R.string.relay_call);
        owner.activity.titleBar.setTitleText("正在控制: "+(owner.activity.peerName));
        owner.activity.callingState = CallActivity.CallingState.NORMAL;
    }
}
