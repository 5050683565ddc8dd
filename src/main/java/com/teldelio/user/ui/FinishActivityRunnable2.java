/*
 * Last step of call teardown, scheduled by CallStateRunnable: it saves the call record, then
 * finishes the call activity.
 */
package com.teldelio.user.ui;

/**
 * 完成过程,结束activity
 */
class FinishActivityRunnable2 implements Runnable {

    final CallStateRunnable runnable;

    FinishActivityRunnable2(CallStateRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.owner.activity.saveCallRecord();
        runnable.owner.activity.finish();
    }
}
