/*
 * Checks whether InitiationActivity's video call still carries data. With a helper present, it
 * sends message 4 to callHandler when latency, loss rate, frame rate and remote bitrate are all
 * zero. With no helper, it finishes the activity.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;

class NetworkDisconnectCheckRunnable2 implements Runnable {
  final InitiationActivity activity;

  NetworkDisconnectCheckRunnable2(final InitiationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.videoCallHelper != null) {
      // A single non-zero statistic is enough to leave the call alone.
      final boolean noData = (activity.videoCallHelper.getVideoLatency() == 0 && activity.videoCallHelper.getVideoLostRate() == 0
        && activity.videoCallHelper.getVideoFrameRate() == 0 && activity.videoCallHelper.getRemoteBitrate() == 0);
      if (noData) {
        LogUtils.error(InitiationActivity.TAG, "---dealNetWorkDisconnected.无数据挂断---");
        activity.callHandler.sendEmptyMessage(4);
      }
    } else {
      LogUtils.error(InitiationActivity.TAG, "---callHelper == null---");
      activity.finish();
    }
  }
}
