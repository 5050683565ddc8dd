/*
 * Reacts to call state changes for MonitoringActivity. Every state is logged. CONNECTING, ACCEPTED
 * and DISCONNECTED each post their UI work through runOnUiThread, and the last two first cancel
 * the pending hang-up task. A network loss shows a toast and lets the activity handle it; all
 * other states are ignored.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

class CallStateListener3 implements EMCallStateChangeListener {
    final MonitoringActivity activity;

    CallStateListener3(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        LogUtils.error(MonitoringActivity.TAG, "连接状态==" + callState);
        switch (callState) {
            case CONNECTING: // 正在连接对方
                activity.runOnUiThread(new ConnectingStatusRunnable(CallStateListener3.this));
                break;

            case ACCEPTED: // 电话接通成功
                // Once the call is answered, the scheduled hangUpTask must not fire, so it is
                // removed before the UI is updated.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new ConnectedRunnable(CallStateListener3.this));
                break;
            case DISCONNECTED: // 电话断了
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new CallErrorRunnable4(CallStateListener3.this,error));
                break;
            case NETWORK_DISCONNECTED: // 网络断了
                // Unlike the other cases, this toast and dealNetWorkDisconnected run directly on
                // whichever thread delivers the callback, not through runOnUiThread.
                ToastUtils.showToast(activity, R.string.network_unavailable);
                activity.dealNetWorkDisconnected();
                break;
            default:
                break;
        }

    }
}
