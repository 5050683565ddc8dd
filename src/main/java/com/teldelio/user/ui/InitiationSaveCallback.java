/*
 * Result listener for sending the initiation dialogue text. On success it runs ClearInputRunnable2
 * on the UI thread. On failure it stores the input box's current text under
 * InitiationActivity.sayAllSceneKey.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;

class InitiationSaveCallback implements MessageSender.MessageSendListener {
    final SendClickListener owner;

    InitiationSaveCallback(SendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.runOnUiThread(new ClearInputRunnable2(this));
    }

    @Override
    public void onError(int errCode, String errMsg) {
        //指令发送失败，将对话内容保存在本地
        UserPrefs.getInstance().putValue(InitiationActivity.sayAllSceneKey, owner.inputText.getText().toString());
    }
}
