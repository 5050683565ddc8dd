/*
 * Listens for call state changes from the Hyphenate SDK and turns each one into work on the
 * activity. Connecting, connected, accepted and disconnected each post a runnable to the UI
 * thread. A lost network shows a toast and calls handleNetworkDisconnected.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

class VideoCallStateListener2 implements EMCallStateChangeListener {
    final NVideoCallActivity activity;

    VideoCallStateListener2(NVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, final CallError error) {
        LogUtils.error(CallActivity.TAG, "连接状态==" + callState);
        switch (callState) {
            case CONNECTING: // 正在连接对方
                activity.runOnUiThread(new VideoCallConnectingRunnable(this));
                break;
            case CONNECTED: // 双方已经建立连接
                activity.runOnUiThread(new VideoConnectedRunnable(this));
                break;
            case ACCEPTED: // 电话接通成功
                // Acceptance cancels the pending hangUpTask on callHandler, so that task does not
                // end the call after the other side answers.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new CallStartRunnable2(this));
                break;
            case DISCONNECTED: // 电话断了
                // A disconnect also cancels hangUpTask and hands the SDK error to
                // CallStateFinishRunnable. Any state not listed reaches default and is ignored.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new CallStateFinishRunnable(this, error));
                break;
            case NETWORK_DISCONNECTED:
                // Losing the network only shows a toast and schedules the network check. The call itself
                // is not ended here.
                ToastUtils.showToast(activity, R.string.network_unavailable);
                activity.handleNetworkDisconnected();
                break;
            default:
                break;
        }
    }
}
