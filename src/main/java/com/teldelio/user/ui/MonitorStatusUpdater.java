/*
 * Sets the call-state text of the host listener's activity to the string for a connected call
 * being monitored. Because it touches a view, it must run on the UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

/**
 * 监听呼叫中
 */
class MonitorStatusUpdater implements Runnable {
    final CallStateListener host;

    MonitorStatusUpdater(CallStateListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        //主动监听，显示 双方已经连接，可以监听
        host.activity.callStateText.setText(R.string.Are_connected_to_each_other_monitor_start);
    }
}
