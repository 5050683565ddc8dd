/*
 * Shows a settings-saved toast when the switch-open message is sent; send errors produce no
 * feedback.
 */
package com.teldelio.user.ui;

class SwitchOpenSuccessCallback implements com.teldelio.user.utils.MessageSender.MessageSendListener {
    final SwitchOpenActivity activity;

    SwitchOpenSuccessCallback(SwitchOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.showToastMessage("设置成功");
    }

    @Override
    public void onError(int code, String error) {
    }
}
