/*
 * Checks whether the video call still carries data. Without a call helper the activity finishes.
 * When latency, loss rate, frame rate and remote bitrate are all zero, message 4 goes to
 * callHandler. Any nonzero statistic leaves the call running.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;

class NetworkDisconnectCheckRunnable implements Runnable {
    final CognitiveEnlightenActivity activity;

    NetworkDisconnectCheckRunnable(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.videoCallHelper == null) {
            LogUtils.error(CognitiveEnlightenActivity.TAG, "---callHelper == null---");
            this.activity.finish();
        } else if (this.activity.videoCallHelper.getVideoLatency() == 0 && this.activity.videoCallHelper.getVideoLostRate() == 0 && this.activity.videoCallHelper.getVideoFrameRate() == 0 && this.activity.videoCallHelper.getRemoteBitrate() == 0) {
            LogUtils.error(CognitiveEnlightenActivity.TAG, "---dealNetWorkDisconnected.无数据挂断---");
            this.activity.callHandler.sendEmptyMessage(4);
        }
    }
}
