package com.teldelio.user.ui;

import android.app.Activity;

import com.teldelio.user.BaseActivity;

class RobotAddResultCallback2 implements BaseActivity.RequestCallback2 {

    final RobotAddActivity activity;

    RobotAddResultCallback2(RobotAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // Returns RESULT_OK with no data. On error the screen stays open.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
    }
}
