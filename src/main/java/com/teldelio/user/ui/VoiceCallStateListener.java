/*
 * Maps each call state from the call service to an update on the voice call screen. CONNECTING,
 * CONNECTED, ACCEPTED and DISCONNECTED each post a runnable with runOnUiThread, a network loss
 * ends the call at once, and other states are ignored.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

/**
 * 语音通话状态监听器，处理语音通话过程中的状态变化
 */
class VoiceCallStateListener implements EMCallStateChangeListener {

    final NVoiceCallActivity activity;

    VoiceCallStateListener(NVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, final CallError error) {
        LogUtils.error(CallActivity.TAG, "语音页面的连接状态---->" + callState);
        switch (callState) {
            case CONNECTING: // 正在连接对方
                activity.runOnUiThread(new CallStateTextUpdater(this));
                break;
            case CONNECTED: // 双方已经建立连接
                activity.runOnUiThread(new ConnectedStatusTask(this));
                break;
            case ACCEPTED: // 电话接通成功
                // Removing the pending hangUpTask stops that timer from ending the call after the
                // other side has answered.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new CallConnectedTask(this));
                break;
            case DISCONNECTED: // 电话断了
                // Only this branch passes the error on to the posted runnable.
                activity.runOnUiThread(new CallErrorTask(this, error));
                break;
            case NETWORK_DISCONNECTED: // 网络断开，通话异常结束
                // Here the toast and endCall2 run directly on the listener's thread, without
                // runOnUiThread.
                ToastUtils.showToast(activity, R.string.network_unavailable);
                activity.endCall2();
                break;
            default:
                break;
        }
    }
}
