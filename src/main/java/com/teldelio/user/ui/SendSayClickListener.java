package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.MessageSender;

/**
 * Sends the say-all-scene popup's text to the robot as an order_robotsay_allscene message.
 */
class SendSayClickListener implements View.OnClickListener {
    final CognitiveEnlightenActivity activity;
    final EditText input;

    SendSayClickListener(CognitiveEnlightenActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Empty input is refused with a toast.
        if (TextUtils.isEmpty(input.getText().toString())) {
            ToastUtils.showToast(activity, "输入框不能为空");
            return;
        }
        MessageSender.sendOrderMessageWithCallback("order_robotsay_allscene", input.getText().toString(),
                activity.peerName, new NameSaveCallback(this));
    }
}
