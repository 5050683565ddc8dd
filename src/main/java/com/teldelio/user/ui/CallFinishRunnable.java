package com.teldelio.user.ui;

/**
 * Closes a call screen whose call is gone: answering, rejecting or ending it failed, so no state
 * change will come to close it. Posted to the UI thread by CallMessageHandler.
 */
class CallFinishRunnable implements Runnable {
    final CallActivity activity;

    CallFinishRunnable(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
