/*
 * Maps call state changes from the Hyphenate call listener onto the cognitive activity. Every
 * state is logged. Connecting, accepted and disconnected each post a runnable to the UI thread,
 * and a network drop shows a toast and notifies the activity.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

class CallStateListener implements EMCallStateChangeListener {
    final CognitiveEnlightenActivity activity;

    CallStateListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError callError) {
        LogUtils.error(CognitiveEnlightenActivity.TAG, "连接状态==" + callState);
        switch (callState) {
            case CONNECTING:
                activity.runOnUiThread(new MonitorStatusUpdater(this));
                break;
            case ACCEPTED:
                // Removing hangUpTask from callHandler here means it does not run once the call
                // has been answered.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new CognitiveConnectRunnable(this));
                break;
            case DISCONNECTED:
                // A disconnect also cancels the pending task; the call error is handed to
                // CallErrorRunnable.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new CallErrorRunnable(this,callError));
                break;
            case NETWORK_DISCONNECTED:
                // Unlike the other branches, this one is not posted through runOnUiThread.
                ToastUtils.showToast(activity, R.string.network_unavailable);
                activity.onNetworkDisconnected();
                break;
            default:
                break;
        }
    }
}
