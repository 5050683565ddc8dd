/*
 * Reacts to state changes of an outgoing call. CONNECTING, ACCEPTED and DISCONNECTED update the
 * screen through runnables posted to the UI thread. NETWORK_DISCONNECTED shows a toast and hands
 * off to the activity. Every other state is ignored.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

/**
 * 发起呼叫状态监听器
 */
class InitiationCallStateListener implements EMCallStateChangeListener {
    final InitiationActivity activity;

    InitiationCallStateListener(InitiationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(final CallState callState, final CallError error) {
        LogUtils.error(InitiationActivity.TAG, "连接状态==" + callState);
        switch (callState) {
            case CONNECTING: // 正在连接对方
                activity.runOnUiThread(new ConnectedTextRunnable2(this));
                break;

            case ACCEPTED: // 电话接通成功
                // Cancelling hangUpTask on callHandler stops the scheduled hang-up from firing
                // once the call has been answered.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new CallResetRunnable(this));
                break;
            case DISCONNECTED: // 电话断了
                // A disconnect also cancels the pending hang-up, so the timeout cannot act on a
                // call that has already ended.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                // The error is handed to the runnable so the screen can reflect why the call
                // ended.
                activity.runOnUiThread(new CallStateRunnable(this, error));
                break;

            case NETWORK_DISCONNECTED: // 网络断了
                ToastUtils.showToast(activity, R.string.network_unavailable);
                activity.handleNetworkDisconnected();
                break;

            default:
                break;
        }

    }
}
