/*
 * Request callback that shows an alarm-set-successfully toast when the alarm request succeeds. A
 * failed request shows no message.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class SoftwareAlarmCallback implements BaseActivity.RequestCallback {
    final SoftwareActivity activity;

    SoftwareAlarmCallback(SoftwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        activity.showToastMessage("闹钟设置成功");
    }

    @Override
    public void onError(String err) {
    }
}
