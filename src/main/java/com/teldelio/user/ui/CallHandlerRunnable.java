/*
 * Posts an empty MSG_CODE_4 message to the call activity's handler, which processes it on its own
 * looper thread.
 */
package com.teldelio.user.ui;

class CallHandlerRunnable implements Runnable {
    final CallActivity activity;

    CallHandlerRunnable(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callHandler.sendEmptyMessage(activity.MSG_CODE_4);
    }
}
