/*
 * Runs when taking robot control times out: it cancels the control request, closes the progress
 * dialog, clears hasControl and controlState, and shows a connection-failure toast.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

class RobotControlTimeoutRunnable implements Runnable {
    final RobotsActivityTimerTask host;

    RobotControlTimeoutRunnable(RobotsActivityTimerTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.cancelControl();
        host.activity.dismissProgressDialog();
        LogUtils.error(BaseActivity.TAG, "超时以后，释放控制权");
        // Clearing this means later checks treat the robot as not controlled.
        host.activity.hasControl = false;
        host.activity.showToastMessage(host.activity.getString(R.string.robot_net_connect_failed));
        LogUtils.error(BaseActivity.TAG, "超时后设置isGetControl----》" + host.activity.hasControl);
        host.activity.controlState = "";
    }
}
