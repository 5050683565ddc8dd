/*
 * On a successful send, clears the input on the UI thread through ClearInputRunnable; send errors
 * are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class MonitoringCallback implements MessageSender.MessageSendListener {
    final MonitoringActivity activity;
    MonitoringCallback(MonitoringActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ClearInputRunnable(MonitoringCallback.this));
    }

    @Override
    public void onError(int code, String desc) {

    }
}
