package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;

class VideoCallNetworkCheckTask implements Runnable {
    final NVideoCallActivity activity;

    VideoCallNetworkCheckTask(NVideoCallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void run() {
        // The connection counts as lost only when all four stats are zero together. A null helper
        // or any nonzero value skips MSG_CODE_4.
        if (activity.videoCallHelper != null && activity.videoCallHelper.getVideoLatency() == 0 && activity.videoCallHelper.getVideoLostRate() == 0 && activity.videoCallHelper.getVideoFrameRate() == 0 && activity.videoCallHelper.getRemoteBitrate() == 0) {
            LogUtils.error(CallActivity.TAG, "---dealNetWorkDisconnected.\u65e0\u6570\u636e\u6302\u65ad---");
            activity.callHandler.sendEmptyMessage(activity.MSG_CODE_4);
        }
    }
}
