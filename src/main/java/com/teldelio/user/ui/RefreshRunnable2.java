/*
 * Runnable that switches the owning callback's activity back to normal mode when it runs.
 */
package com.teldelio.user.ui;

class RefreshRunnable2 implements Runnable {
    final CognitiveEnlightenCallback owner;

    RefreshRunnable2(CognitiveEnlightenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.activity.switchToNormalMode();
    }
}
