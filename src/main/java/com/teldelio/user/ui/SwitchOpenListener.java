/*
 * Send listener for the switch-open screen whose success and error callbacks are both empty, so
 * the outcome of a send is ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SwitchOpenListener implements MessageSender.MessageSendListener {
    final SwitchOpenActivity activity;

    SwitchOpenListener(SwitchOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String errorMsg) {
    }
}
