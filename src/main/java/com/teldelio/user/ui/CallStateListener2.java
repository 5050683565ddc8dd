/*
 * Forwards call state changes for RobotCtrolActivity onto that activity's UI thread, choosing one
 * runnable per state. Connecting, connected, accepted and disconnected each get their own task,
 * and only the disconnect task receives the CallError. Every other state is ignored.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

class CallStateListener2 implements EMCallStateChangeListener {
    final RobotCtrolActivity activity;

    CallStateListener2(RobotCtrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        switch (callState) {
            case CONNECTING: // 正在连接对方
                activity.runOnUiThread(new ConnectedTitleTask(this));
                break;
            case CONNECTED: // 双方已经建立连接
                activity.runOnUiThread(new ConnectedTitleRunnable(this));
                break;
            case ACCEPTED: // 电话接通成功
                activity.runOnUiThread(new ControlStopTask(this));
                break;
            case DISCONNECTED: // 电话断了
                activity.runOnUiThread(new CallErrorRunnable2(this, error));
                break;
            default:
                break;
        }
    }
}
