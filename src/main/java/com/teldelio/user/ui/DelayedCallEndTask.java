package com.teldelio.user.ui;

/**
 * 延迟挂断通话任务
 */
class DelayedCallEndTask implements Runnable {

    final CallErrorRunnable2 owner;

    DelayedCallEndTask(CallErrorRunnable2 owner) {
        this.owner = owner;
    }

    /**
     * Hangs up first, then closes the activity.
     */
    @Override
    public void run() {
        owner.owner.activity.hangUp();
        owner.owner.activity.finish();
    }
}
