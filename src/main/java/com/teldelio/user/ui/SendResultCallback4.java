/*
 * Message-send listener for GameEmotionClickListener that reports the outcome as a fixed toast on
 * the owner's activity. The error code and error text do not change that toast.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SendResultCallback4 implements MessageSender.MessageSendListener {
    final GameEmotionClickListener owner;

    SendResultCallback4(GameEmotionClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
	public void onError(int code, String error) {
        owner.activity.showToastMessage("\u53d1\u9001\u5931\u8d25");
    }

    @Override
	public void onSuccess() {
        owner.activity.showToastMessage("\u53d1\u9001\u6210\u529f");
    }
}
