/*
 * Closes the activity reachable through the wrapped error task by calling onBackPressed and then
 * finish.
 */
package com.teldelio.user.ui;

class FinishRunnable implements Runnable {

    private final CallErrorTask wrapper;

    FinishRunnable(CallErrorTask wrapper) {
        this.wrapper = wrapper;
    }

    public void run() {
        wrapper.holder.activity.onBackPressed();
        wrapper.holder.activity.finish();
    }
}
