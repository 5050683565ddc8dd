package com.teldelio.user.ui;

class HideAndFinishTask implements Runnable {
    final CallErrorRunnable host;

    HideAndFinishTask(CallErrorRunnable host) {
        this.host = host;
    }

    /**
     * Saves the call record first, then closes the screen.
     */
    public void run() {
        this.host.owner.activity.saveCallRecord();
        this.host.owner.activity.finish();
    }
}
