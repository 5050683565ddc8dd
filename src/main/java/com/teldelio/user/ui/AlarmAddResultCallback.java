/*
 * On a successful request, returns the alarm to the caller under the "obj" extra with RESULT_OK
 * and closes the add screen; an error leaves the screen open.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.AlarmBean;

class AlarmAddResultCallback implements BaseActivity.RequestCallback {
    final AlarmAddActivity activity;
    final AlarmBean alarm;

    AlarmAddResultCallback(AlarmAddActivity activity, AlarmBean alarm) {
        this.activity = activity;
        this.alarm = alarm;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // The result is set before finish so that it is what the caller receives.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("obj", alarm));
        activity.finish();
    }

    @Override
    public void onError(String msg) {

    }
}
