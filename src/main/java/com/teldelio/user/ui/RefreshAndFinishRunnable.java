package com.teldelio.user.ui;

/**
 * Saves the call record first and then finishes the activity. The activity is reached through the owner of
 * CallErrorRunnable6.
 */
class RefreshAndFinishRunnable implements Runnable {
    final CallErrorRunnable6 owner;

    RefreshAndFinishRunnable(CallErrorRunnable6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listener.activity.saveCallRecord();
        this.owner.listener.activity.finish();
    }
}
