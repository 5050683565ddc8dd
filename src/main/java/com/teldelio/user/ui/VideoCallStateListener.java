/*
 * Maps call state changes for RobotVideoActivity to UI updates posted through runOnUiThread:
 * connecting, connected, accepted and disconnected. Only the disconnect runnable receives the
 * error. Unlike the monitoring listener, it neither logs nor cancels a hang-up task, and any other
 * state, including network loss, is ignored.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

class VideoCallStateListener implements EMCallStateChangeListener {
    final RobotVideoActivity activity;

    VideoCallStateListener(RobotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {

        switch (callState) {
            case CONNECTING: // 正在连接对方
                activity.runOnUiThread(new ConnectedTextRunnable(this));
                break;
            case CONNECTED: // 双方已经建立连接
                activity.runOnUiThread(new ConnectedStatusRunnable(this));
                break;

            case ACCEPTED: // 电话接通成功
                activity.runOnUiThread(new CallStartRunnable(this));
                break;
            case DISCONNECTED: // 电话断了
                activity.runOnUiThread(new CallErrorRunnable5(this,error));
                break;
            default:
                break;
        }

    }
}
