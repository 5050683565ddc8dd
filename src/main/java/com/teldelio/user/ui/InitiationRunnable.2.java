package com.teldelio.user.ui;

class InitiationRunnable implements Runnable {
    final InitiationCallbackAdapter host;

    InitiationRunnable(InitiationCallbackAdapter initiationCallbackAdapter) {
        host = initiationCallbackAdapter;
    }

    @Override
    public void run() {
        // Runs handleInitiationResult on whichever thread runs this Runnable.
        host.activity.handleInitiationResult();
    }
}
