/*
 * Reports the Wi-Fi change message result for WifiChangeActivity by posting a success or failure
 * runnable to its UI thread.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class WifiCallback implements MessageSender.MessageSendListener {
    final WifiChangeActivity activity;

    WifiCallback(WifiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ReplySendSuccessRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new ReplySendFailureRunnable(this));
    }
}
