/*
 * A TimerTask that releases control through cancelControl when it fires, but only if loadingText
 * is empty.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

import java.util.TimerTask;

/**
 * 控制超时任务
 */
class ControlTimeoutTask extends TimerTask {
    final NRobotDetailOldActivity activity;

    ControlTimeoutTask(NRobotDetailOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A non-empty loadingText leaves control in place. run executes on the Timer's own thread,
        // so cancelControl is called off the UI thread.
        if (TextUtils.isEmpty(activity.loadingText)) {
            LogUtils.error(BaseActivity.tag, "超时以后释放控制权");
            activity.cancelControl();
        }
    }
}
