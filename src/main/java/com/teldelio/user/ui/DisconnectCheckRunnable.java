/*
 * Checks the video call of a monitoring activity. When latency, loss rate, frame rate and remote
 * bitrate all read zero, it logs the event and sends message 4 to the activity's handler. When
 * there is no call helper at all, it finishes the activity.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;

class DisconnectCheckRunnable implements Runnable {
    final MonitoringActivity monitoringActivity;

    DisconnectCheckRunnable(MonitoringActivity monitoringActivity) {
        this.monitoringActivity = monitoringActivity;
    }

    @Override
    public void run() {
        if (monitoringActivity.videoCallHelper != null) {
            boolean flag = false;
            // All four statistics must be exactly zero; any single nonzero reading counts as live
            // data, and nothing is sent.
            if (monitoringActivity.videoCallHelper.getVideoLatency() == 0 && monitoringActivity.videoCallHelper.getVideoLostRate() == 0 && monitoringActivity.videoCallHelper.getVideoFrameRate() == 0 && monitoringActivity.videoCallHelper.getRemoteBitrate() == 0)
                flag = true;
            if (flag) {
                LogUtils.error(MonitoringActivity.TAG, "---dealNetWorkDisconnected.无数据挂断---");
                monitoringActivity.handler.sendEmptyMessage(4);
            }
        } else {
            LogUtils.error(MonitoringActivity.TAG, "---callHelper == null---");
            monitoringActivity.finish();
        }
    }
}
