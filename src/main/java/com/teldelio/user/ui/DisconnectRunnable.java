/*
 * Final teardown step scheduled by CallStateFinishRunnable. It detaches the call state listener,
 * releases call resources, logs the error that ended the call, and then finishes the activity.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;

class DisconnectRunnable implements Runnable {

    final CallStateFinishRunnable runnable;

    DisconnectRunnable(CallStateFinishRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.listener.activity.removeCallStateListener();
        runnable.listener.activity.releaseCallResources();
        LogUtils.error(CallActivity.TAG, "DISCONNECTED------->" + runnable.error);
        runnable.listener.activity.finish();
    }
}
