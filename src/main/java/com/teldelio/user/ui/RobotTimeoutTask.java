/*
 * Runs when a robot control attempt times out. Through the PendingTextTimerTask it reaches the
 * owning activity, where it cancels control listening, closes the progress dialog, clears
 * hasControl and controlResult, and shows a connection-failed toast.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

class RobotTimeoutTask implements Runnable {
    final PendingTextTimerTask task;

    RobotTimeoutTask(PendingTextTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 取消控制监听
        task.activity.cancelControl();
        task.activity.dismissProgressDialog();
        LogUtils.error(BaseActivity.tag, "超时以后，释放控制权");
        task.activity.hasControl = false;
        task.activity.showToastMessage(task.activity.getString(R.string.robot_net_connect_failed));
        LogUtils.error(BaseActivity.tag, "超时后设置isGetControl----》" + task.activity.hasControl);
        task.activity.controlResult = "";
    }
}
