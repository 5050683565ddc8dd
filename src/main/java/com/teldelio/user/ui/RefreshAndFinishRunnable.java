package com.teldelio.user.ui;

/**
 * Refreshes the activity first and then finishes it. The activity is reached through the owner of
 * CallErrorRunnable6.
 */
class RefreshAndFinishRunnable implements Runnable {
    final CallErrorRunnable6 owner;

    RefreshAndFinishRunnable(CallErrorRunnable6 runnable) {
        this.owner = runnable;
    }

    @Override
    public void run() {
        this.owner.listener.activity.refresh();
        this.owner.listener.activity.finish();
    }
}
