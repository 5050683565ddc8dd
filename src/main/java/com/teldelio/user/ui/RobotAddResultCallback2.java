package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class RobotAddResultCallback2 implements BaseActivity.RequestCallback2 {

    final RobotAddActivity activity;

    RobotAddResultCallback2(RobotAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // Returns RESULT_OK (-1) with no data. On error the screen stays open.
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
    }
}
