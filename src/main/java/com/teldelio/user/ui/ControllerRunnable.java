package com.teldelio.user.ui;

/**
 * Runs switchToNormalMode() on the activity held by the given InitiationCallback3, on whichever
 * thread executes this Runnable.
 */
class ControllerRunnable implements Runnable {
    final InitiationCallback3 target;

    ControllerRunnable(InitiationCallback3 target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.activity.switchToNormalMode();
    }
}
