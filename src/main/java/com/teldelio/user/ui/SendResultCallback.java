/*
 * Reports the result of an emotion message sent from the game screen with a success or failure
 * toast. The error code and text are discarded.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SendResultCallback implements MessageSender.MessageSendListener {

    final GamePlayEmotionClickListener owner;

    SendResultCallback(GamePlayEmotionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.showToastMessage("发送成功");
    }

    @Override
    public void onError(int code, String error) {
        owner.activity.showToastMessage("发送失败");
    }

}
