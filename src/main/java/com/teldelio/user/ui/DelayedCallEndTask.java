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
     * Saves the call record first, then closes the activity.
     */
    @Override
    public void run() {
        owner.owner.activity.saveCallRecord();
        owner.owner.activity.finish();
    }
}
