package com.teldelio.user.ui;

import android.os.Handler;
import android.os.Message;

/**
 * MonitoringActivity's main-thread handler. Message 4 (no video has come since the network was
 * lost) hangs up: the call ends, its record is kept and the screen closes.
 */
class MonitoringHangUpHandler extends Handler {
    final MonitoringActivity activity;

    MonitoringHangUpHandler(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            activity.hangingUp = true;
            activity.callHandler.sendEmptyMessage(activity.MSG_CODE_4);
            activity.saveCallRecord();
            activity.finish();
        }
    }
}
