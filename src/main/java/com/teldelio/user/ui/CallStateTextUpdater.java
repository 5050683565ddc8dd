/*
 * A Runnable that, when run, sets the holder activity's call-state label to that activity's
 * connecting text.
 */
package com.teldelio.user.ui;

class CallStateTextUpdater implements Runnable {
    final VoiceCallStateListener holder;

    CallStateTextUpdater(VoiceCallStateListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.callStateText.setText(holder.activity.connectingText);
    }
}
