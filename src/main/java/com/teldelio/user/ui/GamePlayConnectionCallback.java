/*
 * Receives the outcome of a message sent to the device and moves both success and failure onto the
 * UI thread, where separate runnables report the result.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

//发送消息给设备的结果回调
class GamePlayConnectionCallback implements MessageSender.MessageSendListener {
    final GamePlayCtrlOneActivity activity;

    GamePlayConnectionCallback(GamePlayCtrlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new SendSuccessToastRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new SendFailureRunnable(this));
    }
}
