package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

import java.util.TimerTask;

/**
 * Timer task that releases control on NRobotDetailActivity only when activity.message is null or
 * empty when it fires. It runs on the Timer's background thread, not the UI thread.
 */
class RobotDetailTimeoutTask extends TimerTask {

    final NRobotDetailActivity activity;

    RobotDetailTimeoutTask(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(activity.message)) {
            LogUtils.error(BaseActivity.tag, "超时以后释放控制权");
            activity.cancelControl();
        }
    }
}
