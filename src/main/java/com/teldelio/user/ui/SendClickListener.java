/*
 * Sends the input text to InitiationActivity's peerName as an order_robotsay_allscene order
 * message, with InitiationSaveCallback handling the result.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.MessageSender;

class SendClickListener implements View.OnClickListener{
    final InitiationActivity activity;
    final EditText inputText;

    SendClickListener(InitiationActivity activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    @Override
    public void onClick(View view)
    {
        // Only zero-length text is blocked with a toast; the text is not trimmed, so
        // whitespace-only input is sent.
        if (TextUtils.isEmpty(this.inputText.getText().toString())){
        ToastUtils.showToast( this.activity, "输入框不能为空");
        return ;
    }
        MessageSender.sendOrderMessageWithCallback("order_robotsay_allscene", this.inputText.getText().toString(), this.activity.peerName, new InitiationSaveCallback(this));

    }
}
