/*
 * Sets previewLimit to the video call's current width when that width is positive and keeps the
 * old value for zero or negative widths, then logs previewLimit.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;

class VideoWidthTask implements Runnable {

    final NVideoCallPollRunnable owner;

    VideoWidthTask(NVideoCallPollRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.videoCallHelper.getVideoWidth() > 0) {
            owner.activity.previewLimit = owner.activity.videoCallHelper.getVideoWidth();
        }
        LogUtils.error("传输过来的视频宽度##7788##:", owner.activity.previewLimit + "");
    }
}
