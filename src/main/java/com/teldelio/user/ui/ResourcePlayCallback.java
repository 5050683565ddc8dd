/*
 * Reports the outcome of the play-resource order sent from the delete dialog on the UI thread,
 * through owner.owner.activity. SendSuccessTask runs on success and SendFailedRunnable5 on error.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class ResourcePlayCallback implements MessageSender.MessageSendListener {
    final ResourceDeleteDialogListener owner;
    ResourcePlayCallback(ResourceDeleteDialogListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess() {
        owner.owner.activity.runOnUiThread(new SendSuccessTask(this));
    }

    @Override
    public void onError(int errCode, String errMsg) {
        owner.owner.activity.runOnUiThread(new SendFailedRunnable5(this));
    }
}
