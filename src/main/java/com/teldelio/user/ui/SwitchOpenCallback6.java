/*
 * Reports the result of the switch-open setting message. Success shows a confirmation toast;
 * errors produce no feedback.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SwitchOpenCallback6 implements MessageSender.MessageSendListener {
    final SwitchOpenActivity activity;
    SwitchOpenCallback6(SwitchOpenActivity switchOpenActivity) {
        this.activity = switchOpenActivity;
    }

    @Override
    public void onSuccess() {
        activity.showToastMessage("设置成功");
    }

    @Override
    public void onError(int code, String error) {

    }
}
