/*
 * The send listener for MonitoringActivity. Success posts RefreshRunnable3 to the UI thread, and
 * an error re-enables the activity's normalButton.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class ImCallbackImpl implements MessageSender.MessageSendListener {
    final MonitoringActivity activity;

    ImCallbackImpl(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new RefreshRunnable3(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.normalButton.setEnabled(true);
    }

}
