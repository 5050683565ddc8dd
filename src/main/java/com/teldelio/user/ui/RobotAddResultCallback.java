/*
 * Logs the server's result and stores it as the activity's bindType, then moves the add flow to
 * step 2 through switchStep. An error leaves the step unchanged.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class RobotAddResultCallback implements BaseActivity.JsonCallback {
    private final RobotAddActivity activity;

    RobotAddResultCallback(RobotAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        LogUtils.error(BaseActivity.tag, "result==" + result);
        activity.bindType = result;
        activity.step = 2;
        activity.switchStep(activity.step);
    }

    @Override
    public void onError(String result) {

    }
}
