/*
 * Message-send listener for TechPlanBodyActivity that moves both outcomes onto the UI thread. It
 * posts SendFailRunnable3 on error and SendSuccessRunnable10 on success, each built with this
 * callback. runOnUiThread runs the task at once when already on that thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class TechPlanCallback implements MessageSender.MessageSendListener {
    final TechPlanBodyActivity activity;

    TechPlanCallback(TechPlanBodyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onError(int code, String error) {
        activity.runOnUiThread(new SendFailRunnable3(this));
    }

    @Override
	public void onSuccess() {
        activity.runOnUiThread(new SendSuccessRunnable10(this));
    }
}
