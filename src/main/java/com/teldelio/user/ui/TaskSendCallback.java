/*
 * Reports a task send result for ResourceDeleteDialogListener2 by posting a success or failure
 * runnable to the UI thread of its owner's activity.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class TaskSendCallback implements MessageSender.MessageSendListener {
    final ResourceDeleteDialogListener2 host;

    TaskSendCallback(ResourceDeleteDialogListener2 host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        host.owner.activity.runOnUiThread(new TaskSendSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        host.owner.activity.runOnUiThread(new TaskSendFailureRunnable(this));
    }
}
