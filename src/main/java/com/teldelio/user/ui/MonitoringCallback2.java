/*
 * A message send listener for MonitoringActivity. On success it posts ClearInputTask through
 * runOnUiThread, so the task runs on the UI thread. Errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class MonitoringCallback2 implements MessageSender.MessageSendListener {
    final MonitoringActivity activity;

    MonitoringCallback2(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ClearInputTask(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
