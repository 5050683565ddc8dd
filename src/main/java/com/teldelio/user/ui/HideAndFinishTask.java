package com.teldelio.user.ui;

class HideAndFinishTask implements Runnable {
    final CallErrorRunnable host;

    HideAndFinishTask(CallErrorRunnable host) {
        this.host = host;
    }

    /**
     * Resets the panels first, then closes the screen.
     */
    public void run() {
        this.host.owner.activity.hideLayouts();
        this.host.owner.activity.finish();
    }
}
