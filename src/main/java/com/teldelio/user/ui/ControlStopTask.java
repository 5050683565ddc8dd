/*
 * Switches the call screen into control mode. It stops the sound stream streamId, sends the
 * ctrol_show_emotion order to the peer, sets the title bar text, and marks the call as NORMAL.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.utils.MessageSender;

/**
 * 控制状态
 */
class ControlStopTask implements Runnable {
    final CallStateListener2 holder;

    ControlStopTask(CallStateListener2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Any exception from stopping the sound is swallowed, so the rest of the switch still
        // runs.
        try {
            if (holder.activity.soundPool != null) {
                holder.activity.soundPool.stop(holder.activity.streamId);
            }
        } catch (Exception ignored) {

        }
        MessageSender.sendOrderMessage("ctrol_show_emotion", "", holder.activity.peerName);
        holder.activity.titleBar.setTitleText(EMClient.getInstance().callManager().isDirectCall() ? R.string.direct_call : R.string.relay_call);
        // This call replaces the direct or relay title set just before, so the bar ends up showing
        // the peer's name.
        holder.activity.titleBar.setTitleText("正在控制: " + holder.activity.peerName);
        holder.activity.callingState = CallActivity.CallingState.NORMAL;
    }
}
