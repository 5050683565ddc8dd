/*
 * Handler that applies an audio duration to one row of InspectRecordDetailActivity: msg.what picks
 * the row and msg.obj holds the duration as an Integer.
 */
package com.teldelio.user.ui;

import android.os.Handler;
import android.os.Message;

import com.teldelio.user.utils.LogUtils;

class ProgressMaxHandler extends Handler {
    final InspectRecordDetailActivity activity;

    ProgressMaxHandler(InspectRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int duration = (int) msg.obj;

        LogUtils.error("##7788##", "获取到的时长:" + duration);

        // The same duration becomes the row's progress bar maximum and, once formatted, its
        // duration text.
        activity.speedBars.get(msg.what).setMax(duration);
        activity.durationViews.get(msg.what).setText(activity.formatDuration(duration));
    }
}
