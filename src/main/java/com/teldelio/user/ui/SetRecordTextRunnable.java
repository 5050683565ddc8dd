package com.teldelio.user.ui;

class SetRecordTextRunnable implements Runnable {
    final VoiceCallStateListener2 owner;

    SetRecordTextRunnable(VoiceCallStateListener2 owner) {
        this.owner = owner;
    }

    /**
     * Puts the activity's calling text (callingText) into the chronometer text.
     */
    @Override
    public void run() {
        this.owner.activity.chronometer.setText(this.owner.activity.callingText);
    }
}
