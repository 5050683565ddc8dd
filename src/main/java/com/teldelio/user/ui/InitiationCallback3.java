/*
 * Result callback for a MessageSender send. Success posts a ControllerRunnable to the UI thread,
 * and failure re-enables the activity's normalCheckBox.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class InitiationCallback3 implements MessageSender.MessageSendListener {
    InitiationCallback3(InitiationActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        activity.runOnUiThread(new ControllerRunnable(this));
    }

    public void onError(int code, String error) {
        // code and error are ignored.
        activity.normalCheckBox.setEnabled(true);
    }

    final InitiationActivity activity;
}
